/*
 * Hosts four tabs of interactive messages in a ViewPager2, with a MagicIndicator as the tab strip.
 * initData builds the titles and one InteractiveMessageFragment per title in the same order, so a
 * tab index, a title index and a page index always match. A tap handler moves the pager when a tab
 * is chosen, and ViewPagerHelper.bind moves the indicator when the pager is swiped.
 */
package com.telvero.buding.ui.message;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 互动消息
 */
public class InteractiveMessageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Filled in initData; its order must match that of fragments.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initToolbar() {
        titleBar.setTitle("互动消息");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back button closes the screen.
                finish();
            }
        });
    }


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        titles.add("全部");
        titles.add("点赞");
        titles.add("评论");
        titles.add("关注我的");
        fragments.add(InteractiveMessageFragment.newInstance(titles.get(0)));
        fragments.add(InteractiveMessageFragment.newInstance(titles.get(1)));
        fragments.add(InteractiveMessageFragment.newInstance(titles.get(2)));
        fragments.add(InteractiveMessageFragment.newInstance(titles.get(3)));
        // With four pages a limit of three keeps every page created, so switching tabs does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));
        // Tapping a tab moves the pager to that index.
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext, false,
                titles, ColorUtils.getColor(R.color.color_848484), ColorUtils.getColor(R.color.color_141414),
                14, 14, true, false, null, (v, index) -> viewPager.setCurrentItem(index)));

        // Swiping the pager updates the selected tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_interactive_message;
    }
}
