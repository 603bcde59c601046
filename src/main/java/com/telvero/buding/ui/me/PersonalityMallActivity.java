/*
 * Shows the personality mall, or the user's backpack when isBackpack is set, under a blurred copy
 * of the user's avatar. initToolbar places the title bar below a transparent status bar and makes
 * its right button switch modes. In the mall it routes to the mall path in backpack mode; in the
 * backpack it closes the screen. initData shows the avatar with its decoration and builds three
 * PersonalityMallFragment pages linked to a tab indicator. setHeadBg and svga are public so other
 * code can preview headwear or play an animation over the whole layout.
 */
package com.telvero.buding.ui.me;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.ViewPagerHelper;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.HeadDecorationView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalityMallActivity extends BaseActivity {

    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head_decoration)
    HeadDecorationView ivHeadDecoration;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * 是否是背包：true背包，false商城
     */
    public boolean isBackpack;

    /**
     * 用户头像地址
     */
    public String head;

    private SVGAImageView svgaImageView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_personality_mall;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);

        // 设置topMargin为状态栏高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        // The status bar is transparent, so the title bar is pushed down by its height to sit
        // below the system icons.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);

        titleBar.setBackgroundColor(ColorUtils.getColor(R.color.color_0_ffffff));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setTitle(isBackpack ? "我的背包" : "个性商城");
        titleBar.setLineVisible(false);

        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                if (!isBackpack) {
                    // Routes to the mall path with is_backpack true and the same head_url, which
                    // are the extras this screen's fields are read from.
                    // LoginNavigationCallbackImpl is passed as the navigation callback.
                    ARouter.getInstance()
                            .build("/basics/path/personality_mall_path")
                            .withBoolean("is_backpack", true)
                            .withString("head_url", head)
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                } else {
                    finish();
                }
            }
        });
        // The right label names the other mode: 背包 in the mall, 商城 in the backpack.
        titleBar.setRightTitle(!isBackpack ? "背包" : "商城");
        titleBar.setRightColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        // head may still be null if no head_url was passed; both calls receive it as is.
        ivHeadDecoration.setHead(head);
        ImageUtils.displayImageGaussianBlur(ivTopBg, head);
        initViewPager();
    }

    private void initViewPager() {
        // Tab 0 (头饰) uses "0", tab 1 (座驾) uses "2" and tab 2 (横幅) uses "1". titles must be added
        // in the same order as fragments, since the two lists are matched by index.
        fragments.add(PersonalityMallFragment.newInstance("0"));
        fragments.add(PersonalityMallFragment.newInstance("2"));
        fragments.add(PersonalityMallFragment.newInstance("1"));

        titles.add("头饰");
        titles.add("座驾");
        titles.add("横幅");

        // A limit of size - 1, 2 here, keeps the other pages alive while one is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(this, fragments));
        magicIndicator.setNavigator(MagicIndicatorUtil.getCommonNavigator(mContext,
                true, titles, ColorUtils.getColor(R.color.color_929292), ColorUtils.getColor(R.color.color_141414),
                15, 15, false,
                true, MagicIndicatorUtil.getTriangularPagerIndicator(mContext), (view, index) -> viewPager.setCurrentItem(index)));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 切换头饰
     */
    public void setHeadBg(String bgUrl) {
        ivHeadDecoration.setHeadBg(bgUrl);
    }

    public void svga(String url){
        // Each call adds a full-size overlay that plays once. It removes itself either when tapped
        // or when playback finishes, and the field is then cleared.
        svgaImageView = new SVGAImageView(mContext);
        // overlay is a final local copy, so the removal callbacks drop this exact view even after
        // a later svga call has replaced the field.
        SVGAImageView overlay = svgaImageView;
        svgaImageView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        svgaImageView.setLoops(1);
        svgaImageView.setOnClickListener(view -> {
            try {
                // Any exception from removeView is ignored, and the field is cleared regardless.
                clLayout.removeView(overlay);
            } catch (Exception e) {
            } finally {
                svgaImageView = null;
            }
        });
        clLayout.addView(svgaImageView);
        SVGAParserUtils.playUrl(mActivity, svgaImageView, url, new SVGAParserUtils.SVGACallbackFinished() {
            @Override
            public void onFinished() {
                try {
                    clLayout.removeView(overlay);
                } catch (Exception e) {
                } finally {
                    svgaImageView = null;
                }
            }
        });
    }

}
