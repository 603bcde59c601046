/*
 * Hosts a two-tab guild message screen: the join-request tab and the exit-request tab, each a
 * FamilyMessageFragment built from its title string. The title strings double as the fragments'
 * type keys, and the fragments compare them literally, so renaming a title changes which endpoint
 * a tab loads. The fragments read this activity's id as the guild id and toggle view1 and view2
 * from their load and reply results. The base class is expected to call getLayoutResourceId,
 * initToolbar and initData after views are bound.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

public class FamilyMessageActivity extends BaseActivity {

    /**
     * Guild id filled by the ARouter injector from the "id" extra; the fragments send it as
     * guild_id with every list request.
     */
    @Autowired
    public int id;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Shown or hidden by the join-request tab according to the list's status flag, and hidden once
     * that tab's list empties.
     */
    @BindView(R.id.view_1)
    View view1;
    /**
     * Counterpart of view1, driven by the exit-request tab.
     */
    @BindView(R.id.view_2)
    View view2;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_family_message;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("家族消息");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titles.add("申请加入");
        titles.add("退出公会");

        fragments.add(FamilyMessageFragment.newInstance(titles.get(0)));
        fragments.add(FamilyMessageFragment.newInstance(titles.get(1)));

        // With two fragments this is 1, so the non-visible page stays alive and both tabs load at
        // once; ViewPager2 rejects a limit of 0, so a single fragment here would throw.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));
        // Tab clicks move the pager through the lambda; the bind call below links the indicator to
        // the pager in the other direction.
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(
                mContext,
                true,
                titles,
                ColorUtils.getColor(R.color.color_848484),
                ColorUtils.getColor(R.color.color_141414),
                14, 15, true, false,
                null, (v, index) -> viewPager.setCurrentItem(index)));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
