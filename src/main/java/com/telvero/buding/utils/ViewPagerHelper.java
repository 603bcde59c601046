/*
 * Keeps a MagicIndicator in step with a ViewPager2 by forwarding each of the pager's scroll,
 * select and scroll-state events to the indicator unchanged.
 */
package com.telvero.buding.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerHelper {

    public static void bind(MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // The callback is never unregistered, so binding the same pair twice delivers each event
        // twice.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }
}
