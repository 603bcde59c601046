/*
 * Shows gift history in two swipeable tabs, received and sent; each tab is a GiftDetailFragment
 * whose type argument picks the list. Titles and fragments are added in matching order, so tab
 * index i shows fragment i. The indicator's tab clicks move the pager, and ViewPagerHelper keeps
 * the indicator in step with swipes.
 */
package com.telvero.buding.ui.me;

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
 * 礼物明细
 */
public class GiftDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain the title_bar, magic_indicator and view_pager ids that the view
        // binding looks up.
        return R.layout.activity_red_envelope_detail;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("礼物明细");

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titles.add("收到礼物");
        titles.add("送出礼物");

        // Type "1" loads received gifts and "2" loads sent ones.
        fragments.add(GiftDetailFragment.newInstance("1"));
        fragments.add(GiftDetailFragment.newInstance("2"));

        // With two fragments the limit is 1, so the page not on screen stays created.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, fragments);
        viewPager.setAdapter(fragmentAdapter);

        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext,
                true, titles, ColorUtils.getColor(R.color.color_848484), ColorUtils.getColor(R.color.color_141414),
                14, 15, true,
                false, null,
                (view, position) -> viewPager.setCurrentItem(position)));

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
