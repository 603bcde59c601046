/*
 * Builds a tabbed room leaderboard: a MagicIndicator title strip bound to a ViewPager of child
 * fragments. Tab titles come in as a string list argument. With two titles, each page is a nested
 * RoomVipListFragment that receives one outer title as its type plus three period titles. With
 * three titles, each page is a RoomVipUserListFragment whose type code is picked from this
 * fragment's type. initData relies on titles and type having been read by getArgument.
 */
package com.telvero.buding.ui.room;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvero.buding.R;
import com.telvero.buding.base.AdapterViewPager;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.utils.MagicIndicatorUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RoomVipListFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Its size, 2 or 3, selects the page setup and the navigator style in initData.
     */
    private List<String> titles;
    private List<Fragment> fragments = new ArrayList<>();
    private CommonNavigator commonNavigator;

    /**
     * Null for the outer level, which is created without a type; for a nested level it is the
     * outer tab title.
     */
    private String type;

    /**
     * Outer level: takes only the tab titles, so no type is stored.
     */
    static RoomVipListFragment newInstance(ArrayList<String> list) {
        RoomVipListFragment fragment = new RoomVipListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nested level: the type is the outer title this page sits under.
     */
    static RoomVipListFragment newInstance(String type, ArrayList<String> list) {
        RoomVipListFragment fragment = new RoomVipListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getArgument() {
        if(getArguments() == null){
            return;
        }
        titles = getArguments().getStringArrayList("list");
        type = getArguments().getString("type");
    }

    @Override
    protected void initData() {
        // Without titles, neither the pager nor the indicator is set up.
        if(titles == null){
            return;
        }
        if(titles.size()==2){
            ArrayList<String> list = new ArrayList<>();
            list.add("日榜");
            list.add("周榜");
            list.add("月榜");
            // Both nested pages receive the same three period titles, so each takes the
            // three-title branch with its own outer title as type.
            fragments.add(newInstance(titles.get(0),list));
            fragments.add(newInstance(titles.get(1),list));

            // The cast assumes the indicator's parent is a ConstraintLayout. For the two-tab level
            // the strip is resized to 220×30 dp with a 20 dp top margin.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) magicIndicator.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(220);
            layoutParams.height = SizeUtils.dp2px(30);
            layoutParams.topMargin = SizeUtils.dp2px(20);
            magicIndicator.setLayoutParams(layoutParams);
        }else if(titles.size()==3){
            // A three-title level with no type stops here, leaving the pager and indicator unset.
            if(type==null){
                return;
            }
            // The type is compared with the outer title "财富榜". That title gets codes 6, 5 and 7 in
            // tab order, and any other title gets 2, 1 and 3.
            if(type.equals("财富榜")) {
                fragments.add(RoomVipUserListFragment.newInstance("6"));
                fragments.add(RoomVipUserListFragment.newInstance("5"));
                fragments.add(RoomVipUserListFragment.newInstance("7"));
            }else{
                fragments.add(RoomVipUserListFragment.newInstance("2"));
                fragments.add(RoomVipUserListFragment.newInstance("1"));
                fragments.add(RoomVipUserListFragment.newInstance("3"));
            }
        }
        // A limit of 3 keeps every page of a two- or three-tab pager alive, so swiping back does
        // not reload them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new AdapterViewPager(getChildFragmentManager(), fragments));
        if(titles.size()==2){
            // This navigator comes from MagicIndicatorUtil, and clicking a title moves the pager
            // to that position.
            magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext,true,titles
                    ,ColorUtils.getColor(R.color.color_d9d9d9), ColorUtils.getColor(R.color.white),15,15
                    , R.drawable.border_00ffffff,R.mipmap.ic_room_vip_list_bg_1,false,true,null,(index,position)-> viewPager.setCurrentItem(position)));
        }else{
            // Adjust mode makes the titles share the strip's width.
            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                    // Each tab inflates its own title layout; the selection listener below styles
                    // that view.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_vip_list_indicator, null);
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    tvTitle.setText(titles.get(index));
                    commonPagerTitleView.setContentView(inflate);
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            //选中
                            tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
                            tvTitle.setTextSize(12);
                            tvTitle.setBackgroundResource(R.mipmap.ic_room_vip_list_bg_2);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            //未选中
                            tvTitle.setTextColor(ColorUtils.getColor(R.color.color_d9d9d9));
                            tvTitle.setTextSize(12);
                            // Resource 0 removes the background, so only the selected tab keeps
                            // the highlight image.
                            tvTitle.setBackgroundResource(0);
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }
                    });
                    // Clicking a title selects the matching pager page.
                    commonPagerTitleView.setOnClickListener(v ->
                            viewPager.setCurrentItem(index));
                    return commonPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator line is drawn; the selected tab is marked only by its title
                    // style.
                    return null;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
        }
        // Forwards pager scroll and selection events to the indicator, so swipes update the
        // titles; title clicks go the other way through the click listeners.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_vip_list;
    }
}
