/*
 * Shows red-envelope history as two swipeable tabs, received and sent, each backed by a
 * RedEnvelopeDetailFragment. initData fills the title list and the fragment list in the same
 * order, so tab i always matches page i. The indicator and the ViewPager2 are then linked both
 * ways: a tab click sets the current page, and ViewPagerHelper keeps the indicator in step with
 * swipes.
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
 * @page 红包明细
 */
public class RedEnvelopeDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initToolbar() {
        titleBar.setTitle("红包明细");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titles.add("收到红包");
        titles.add("发出红包");
        // Type "2" selects received envelopes and "1" sent ones. Each fragment sends this value to
        // the server and uses it to choose its item text, colours and click behaviour.
        fragments.add(RedEnvelopeDetailFragment.newInstance("2"));
        fragments.add(RedEnvelopeDetailFragment.newInstance("1"));
        // With two fragments the limit is 1, so the other tab's page stays created while it is off
        // screen.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext, true, titles, ColorUtils.getColor(R.color.color_848484), ColorUtils.getColor(R.color.color_141414), 14, 15, true, false, null, (view, i) -> viewPager.setCurrentItem(i)));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_red_envelope_detail;
    }

}
