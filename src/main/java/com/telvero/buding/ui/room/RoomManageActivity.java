package com.telvero.buding.ui.room;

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

/**
 * 房间管理
 * Tabs over the room's management lists. The fragments read roomId, identity and wheat from this
 * activity. With a seat number in wheat (抱人上麦 from an empty seat) only the online users are
 * listed, and a tap puts the user on that seat and closes the screen.
 */
public class RoomManageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @Autowired(name = "room_id")
    public String roomId;
    /**
     * The user's role in the room: 0 user, 1 admin (主持), 2 owner.
     */
    @Autowired
    public int identity;
    /**
     * Target seat for 抱人上麦, 0 when opened from the room menu.
     */
    @Autowired
    public int wheat;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * The "主持" list, reloaded by refreshHost. Null while picking a user for a seat.
     */
    private RoomManageUserFragment hostFragment;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle(wheat > 0 ? "抱人上麦" : "房间管理");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        if (wheat > 0) {
            titles.add("在线");
            fragments.add(RoomManageUserFragment.newInstance("在线"));
            magicIndicator.setVisibility(View.GONE);
        } else {
            // The user-list fragments take the tab title as their type; only "主持" is special.
            titles.add("主持");
            titles.add("在线");
            titles.add("踢出记录");
            titles.add("打赏记录");
            titles.add("收入统计");
            titles.add("操作记录");
            hostFragment = RoomManageUserFragment.newInstance("主持");
            fragments.add(hostFragment);
            fragments.add(RoomManageUserFragment.newInstance("在线"));
            fragments.add(RoomManageBannedFragment.newInstance());
            fragments.add(RoomManageDonationFragment.newInstance());
            fragments.add(RoomManageIncomeStatisticsFragment.newInstance());
            fragments.add(RoomManageLogFragment.newInstance());
        }
        // Keeps every page alive, so refreshHost always finds the host list with its view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(this, fragments));

        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext,
                false,
                titles,
                ColorUtils.getColor(R.color.color_848484),
                ColorUtils.getColor(R.color.color_141414),
                14,
                15,
                true,
                false,
                null,
                (view, index) -> viewPager.setCurrentItem(index)));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Reloads the "主持" list after an admin was set or removed.
     */
    public void refreshHost() {
        if (hostFragment != null && hostFragment.isAdded()) {
            hostFragment.onRefresh();
        }
    }
}
