/*
 * Shows one of two wallet-history screens, picked by isWallet, as three swipeable tabs.
 * initToolbar sets the title from that flag. initData then builds three tab titles, creates one
 * WalletDetailFragment per title and wires a ViewPager2 to a MagicIndicator tab strip in both
 * directions. The title strings double as keys that WalletDetailFragment switches on, so the two
 * classes must use identical text.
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 钱包明细
 */
public class WalletDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Public so the ARouter injector can write it from the "is_wallet" extra; it picks the toolbar
     * title and tab set here, and the endpoint and units in each fragment.
     */
    public boolean isWallet;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initToolbar() {
        // The same flag that picks this title picks the tab set in initData.
        titleBar.setTitle(isWallet ? "钱包明细" : "魅力值明细");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // These exact strings are matched in WalletDetailFragment; renaming one leaves that tab
        // sending no request. "收入记录" appears in both sets, and the fragment tells them apart by
        // isWallet.
        if (isWallet) {
            titles.add("消费记录");
            titles.add("充值记录");
            titles.add("收入记录");
        } else {
            titles.add("收入记录");
            titles.add("提现记录");
            titles.add("兑换记录");
        }

        // Each fragment gets its tab title as its "type", which decides the endpoint it queries
        // and how it renders rows.
        fragments.add(WalletDetailFragment.newInstance(titles.get(0)));
        fragments.add(WalletDetailFragment.newInstance(titles.get(1)));
        fragments.add(WalletDetailFragment.newInstance(titles.get(2)));
        // With three fragments the limit is 2, so every tab stays alive off screen and keeps its
        // loaded list while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, fragments);
        viewPager.setAdapter(fragmentAdapter);
        // A tab click moves the pager to that index; ViewPagerHelper.bind below feeds pager
        // scrolls back to the indicator.
        CommonNavigator commonNavigator = MagicIndicatorUtil.getCommonNavigator(mContext,
                true,
                titles,
                ColorUtils.getColor(R.color.color_848484),
                ColorUtils.getColor(R.color.color_141414),
                14,
                15,
                true,
                false,
                null,
                (view, index) -> {
                    viewPager.setCurrentItem(index);
                });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
