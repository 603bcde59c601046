package com.telvero.buding.utils;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

/**
 * Builds the text tab strips used with MagicIndicator. Each tab is a TextView whose colour, size
 * (in sp) and optional background switch between the normal and the selected look.
 */
public class MagicIndicatorUtil {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    /**
     * Tab tap: the tapped title view and its index.
     */
    public interface OnTabClickListener {
        void onClick(View view, int index);
    }

    /**
     * @param adjustMode      true: the tabs share the width equally; false: they keep their own
     *                        width and scroll
     * @param selectedBold    the selected title is drawn bold
     * @param colorTransition the title colour blends between the two colours while the pager is
     *                        swiped, instead of switching when the page changes
     * @param indicator       drawn under the titles; null for none
     */
    public static CommonNavigator getCommonNavigator(Context context, boolean adjustMode, List<String> titles,
                                                     int normalColor, int selectedColor,
                                                     int normalTextSize, int selectedTextSize,
                                                     boolean selectedBold, boolean colorTransition,
                                                     IPagerIndicator indicator, OnTabClickListener listener) {
        return getCommonNavigator(context, adjustMode, titles, normalColor, selectedColor, normalTextSize,
                selectedTextSize, 0, 0, selectedBold, colorTransition, indicator, listener);
    }

    /**
     * As above, with a background resource for normal and selected titles; 0 means none.
     */
    public static CommonNavigator getCommonNavigator(Context context, boolean adjustMode, List<String> titles,
                                                     int normalColor, int selectedColor,
                                                     int normalTextSize, int selectedTextSize,
                                                     int normalBgRes, int selectedBgRes,
                                                     boolean selectedBold, boolean colorTransition,
                                                     IPagerIndicator indicator, OnTabClickListener listener) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjustMode);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                int padding = UIUtil.dip2px(context, 10);
                textView.setPadding(padding, 0, padding, 0);
                textView.setText(titles.get(index));
                titleView.setContentView(textView);

                // Normal look until the navigator selects a tab.
                textView.setTextColor(normalColor);
                textView.setTextSize(normalTextSize);
                textView.setBackgroundResource(normalBgRes);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTextColor(selectedColor);
                        textView.setTextSize(selectedTextSize);
                        textView.getPaint().setFakeBoldText(selectedBold);
                        textView.setBackgroundResource(selectedBgRes);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(normalColor);
                        textView.setTextSize(normalTextSize);
                        textView.getPaint().setFakeBoldText(false);
                        textView.setBackgroundResource(normalBgRes);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        if (colorTransition) {
                            textView.setTextColor((int) ARGB.evaluate(leavePercent, selectedColor, normalColor));
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        if (colorTransition) {
                            textView.setTextColor((int) ARGB.evaluate(enterPercent, normalColor, selectedColor));
                        }
                    }
                });
                titleView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v, index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return indicator;
            }
        });
        return navigator;
    }

    /**
     * Short white rounded line under the selected tab (gift panel).
     */
    public static IPagerIndicator getIPagerIndicator(Context context) {
        return getLineIndicator(context, ColorUtils.getColor(R.color.white));
    }

    /**
     * Small dark triangle under the selected tab, without a base line.
     */
    public static IPagerIndicator getTriangularPagerIndicator(Context context) {
        TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
        indicator.setLineHeight(0);
        indicator.setLineColor(ColorUtils.getColor(R.color.color_141414));
        return indicator;
    }

    /**
     * Short gold rounded line under the selected tab (noble page).
     */
    public static IPagerIndicator getNobleIPagerIndicator(Context context) {
        return getLineIndicator(context, ColorUtils.getColor(R.color.color_ffd3b8));
    }

    private static IPagerIndicator getLineIndicator(Context context, int color) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 15));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 2));
        indicator.setColors(color);
        return indicator;
    }
}
