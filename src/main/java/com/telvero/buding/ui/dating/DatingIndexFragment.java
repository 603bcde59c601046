package com.telvero.buding.ui.dating;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.telvero.buding.R;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.ViewPagerHelper;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 交友
 * Main tab 1. Pages, in this fixed order: 0 心动 (CP card matching), 1 推荐 and 2 关注 (post feeds),
 * 3 广场 (chat square). The bar above them opens the topic list and the post editor, and on the
 * 心动 page the CP card editor, on the 广场 page the square's group chat.
 */
public class DatingIndexFragment extends LazyFragment {

    /** The IM group of the chat square (a public group the server keeps). */
    private static final String CHAT_SQUARE_GROUP_ID = "chat_square";

    @BindView(R.id.view)
    View view;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_edit_cp_card)
    View tvEditCpCard;
    @BindView(R.id.tv_chat_square)
    View tvChatSquare;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static DatingIndexFragment newInstance() {
        return new DatingIndexFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_dating_index;
    }

    @Override
    protected void initData() {
        // The screen draws under the status bar, so the spacer takes its height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);

        initViewPager();
    }

    private void initViewPager() {
        titles.add("心动");
        titles.add("推荐");
        titles.add("关注");
        titles.add("广场");
        fragments.add(CpFragment.newInstance());
        // DynamicListFragment loads the new feed for any title except "关注" and "我的".
        fragments.add(DynamicListFragment.newInstance("推荐"));
        fragments.add(DynamicListFragment.newInstance("关注"));
        fragments.add(ChatSquareFragment.newInstance());

        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // The card stack and the feeds scroll on their own, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentAdapter(mActivity, fragments));

        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext,
                false,
                titles,
                ColorUtils.getColor(R.color.color_929292),
                ColorUtils.getColor(R.color.color_141414),
                15,
                18,
                true,
                false,
                null,
                (v, index) -> viewPager.setCurrentItem(index, false)));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tvEditCpCard.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                tvChatSquare.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Switches to the given page without animation; 0 is the CP matching page. Does nothing while
     * the view is unbound.
     */
    public void setCurrentItem(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    @OnClick({R.id.tv_topic, R.id.tv_release_dynamic, R.id.tv_edit_cp_card, R.id.tv_chat_square})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_topic:
                ARouter.getInstance()
                        .build("/basics/path/topic_list_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_release_dynamic:
                ARouter.getInstance()
                        .build("/basics/path/release_dynamic_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_edit_cp_card:
                ARouter.getInstance()
                        .build("/basics/path/edit_cp_data_card_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_chat_square:
                ARouter.getInstance()
                        .build("/basics/path/chat_square_path")
                        .withString("chat_square_group_id", CHAT_SQUARE_GROUP_ID)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
        }
    }
}
