/*
 * Builds a ranking screen with three period tabs, each a RankingListFragment, inside a ViewPager2
 * whose tab strip stays in step with it both ways. A switch label opens a popup that toggles
 * between two ranking groups. Choosing the other group resets the pager to the first page and
 * pushes a new type code into all three fragments. The fragment list order set in initData is the
 * order refreshData depends on.
 */
package com.telvero.buding.ui.room;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.dialog.RankingListDialog;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initToolbar() {
        // The status bar is made transparent over the top image, so the title bar is moved down by
        // the status-bar height. The cast requires its parent to be a ConstraintLayout.
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setBackgroundColor(ColorUtils.getColor(R.color.color_0_ffffff));
        titleBar.setTitle("排行榜");
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setLineVisible(false);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titles.add("日榜");
        titles.add("周榜");
        titles.add("月榜");

        fragments.add(RankingListFragment.newInstance(6));
        fragments.add(RankingListFragment.newInstance(5));
        fragments.add(RankingListFragment.newInstance(7));

        // With three pages, a limit of 2 keeps every page attached whichever page is current.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));


        // Tapping a tab moves the pager to that index, and ViewPagerHelper.bind makes swipes move
        // the indicator back.
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext, true, titles, ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.white), 14, 14,
                R.drawable.border_00ffffff, R.drawable.border_10_ffffff, true, false, null
                , (view, index) -> viewPager.setCurrentItem(index)));

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @OnClick(R.id.tv_switch)
    public void onViewClicked(View view) {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .atView(view)
                .hasShadowBg(false)
                .asCustom(new RankingListDialog(mContext, (position, item) -> {
                    // The first two characters of the chosen item are what the label shows, so
                    // choosing the group already shown returns without reloading. The item must
                    // have at least two characters or substring throws.
                    if (tvSwitch.getText().equals(item.substring(0, 2))) {
                        return;
                    }

                    tvSwitch.setText(item.substring(0, 2));
                    // Position 0 picks the ic_ranking_list_2 header image; any other position
                    // picks ic_ranking_list_1.
                    ivTopBg.setImageResource(position == 0 ? R.mipmap.ic_ranking_list_2 : R.mipmap.ic_ranking_list_1);
                    // Jumps to the first page without animation before the reload.
                    viewPager.setCurrentItem(0, false);
                    refreshData(position);
                }))
                .show();
    }

    /**
     * The casts rely on initData having filled the list in this order. Position 0 sends 6, 5 and
     * 7, the same codes the fragments were created with. Any other position sends 2, 1 and 3.
     */
    private void refreshData(int type) {
        RankingListFragment fragment1 = (RankingListFragment) fragments.get(0);
        RankingListFragment fragment2 = (RankingListFragment) fragments.get(1);
        RankingListFragment fragment3 = (RankingListFragment) fragments.get(2);

        if (type == 0) {
            //财富榜
            fragment1.refreshData(6);
            fragment2.refreshData(5);
            fragment3.refreshData(7);
        } else {
            //魅力榜
            fragment1.refreshData(2);
            fragment2.refreshData(1);
            fragment3.refreshData(3);
        }
    }

}
