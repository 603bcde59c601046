/*
 * Shows one tab per noble grade in a ViewPager2, filled by a single request. initData posts to
 * "noble/noble_list". On success, each returned model adds a tab title and a page: a NobleFragment
 * when its status is 1, otherwise a NobleNotFragment placeholder. This keeps titles and fragments
 * aligned by index. Tapping a tab in the indicator sets the pager item, and ViewPagerHelper.bind
 * keeps the indicator in step with the pager. The title bar sits under a transparent status bar,
 * moved down by the bar's height; back closes the screen and the right button opens a web page.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.NobleListModel;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.ViewPagerHelper;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NobleActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Both lists only grow in initViewPager and are never cleared, so another successful load
     * would append a second set of tabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initToolbar() {
        // The status bar is made transparent so content draws under it, and the top margin then
        // moves the title bar below it; the cast requires the title bar's parent to be a
        // ConstraintLayout.
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                WebViewActivity.launchWebView(mContext,"http://web.agreement.example/xieyi/guizu.html");
            }
        });
    }

    @Override
    protected void initData() {
        getNobleList();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_noble;
    }

    private void getNobleList(){
        ViseHttp.BASE(new ApiPostRequest(mActivity, "noble/noble_list","加载中")).request(new ACallback<List<NobleListModel>>() {
            @Override
            public void onSuccess(List<NobleListModel> model) {
                initViewPager(model);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure only the message is logged, and the pager and indicator stay empty.
                LogUtils.d(errMsg);
            }
        });
    }

    private void initViewPager(List<NobleListModel> modelList){
        // Models are used in the server's order, so tab i always matches page i whichever fragment
        // type it gets.
        for (NobleListModel model : modelList){
            titles.add(model.getGrade());
            if (model.getStatus()==1){
                fragments.add(NobleFragment.newInstance(model));
            }else {
                fragments.add(NobleNotFragment.newInstance());
            }
        }

        // ViewPager2 rejects a limit of 0, which a single page would give
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()-1));
        // The adapter gets the same list the loop filled, so an empty reply gives an empty pager.
        viewPager.setAdapter(new FragmentAdapter(NobleActivity.this, fragments));

        // The colors, sizes, flags and indicator are passed to MagicIndicatorUtil unchanged; the
        // lambda moves the pager to the tapped tab's index.
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext, true, titles, ColorUtils.getColor(R.color.white), ColorUtils.getColor(R.color.color_ffd3b8), 15, 15, 0, 0,
                true, false, MagicIndicatorUtil.getNobleIPagerIndicator(mContext), (iPagerTitleView, index) -> {
                    viewPager.setCurrentItem(index);
                }));
        // Binding after the navigator is set lets pager scrolls update the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
