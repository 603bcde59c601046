/*
 * Shows three FriendFragment lists in a ViewPager2 with a tab indicator. The titles and fragments
 * are built in matching order, with types 1, 2 and 3 at pages 0, 1 and 2. The starting page comes
 * from position, which is set from the launching intent. Whenever a UserFollowerEvent is posted,
 * all three pages are refreshed on the main thread.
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
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public int position;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_friend;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("好友");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titles.add("好友");
        titles.add("关注");
        titles.add("粉丝");
        fragments.add(FriendFragment.newInstance(1));
        fragments.add(FriendFragment.newInstance(2));
        fragments.add(FriendFragment.newInstance(3));
        // An offscreen limit of size - 1, which is 2 here, keeps all three pages alive once they
        // are created.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(FriendActivity.this, fragments));
        // Tab clicks move the pager to the clicked index, and ViewPagerHelper.bind ties the
        // indicator to the pager.
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext, false, titles, ColorUtils.getColor(R.color.color_929292),
                ColorUtils.getColor(R.color.color_141414), 14, 15, true, false, null,
                (view, i) -> {
                    viewPager.setCurrentItem(i);
                }));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // ViewPager2 clamps an out-of-range position to the first or last page.
        viewPager.setCurrentItem(position);
    }

    /**
     * position indexes fragments directly, so any value outside 0 to 2 throws
     * IndexOutOfBoundsException.
     */
    public void refresh(int position) {
        ((FriendFragment) fragments.get(position)).onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowerMessage(UserFollowerEvent event) {
        refresh(0);
        refresh(1);
        refresh(2);
    }
}
