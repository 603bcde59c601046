/*
 * Shows the real name and a masked ID number after real-name verification succeeds, with the title
 * bar drawn over a transparent status bar. Both strings arrive as @Autowired route extras, so they
 * must be filled before initData reads them.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.TextProcessing;

import java.util.Locale;

/**
 * @page 实名认证成功页面
 */
public class RealNameAuthenticationSuccessfulActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;

    @Autowired(name = "name")
    public String name;
    @Autowired(name = "id")
    public String id;

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        titleBar.setTitle("认证信息");
        titleBar.setTitleColor(ColorUtils.getColor(R.color.white));
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setBackgroundColor(ColorUtils.getColor(R.color.color_0_ffffff));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // The status bar is transparent, so without this top margin the title bar would sit
        // underneath it; the margin pushes it down by the status bar height.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        tvName.setText(TextProcessing.setSizeAndColor(String.format("真实姓名：%s", name), name, 0, 0, true));
        // Keeps the first four and the last two characters of an 18-character ID, so
        // 123456789012345678 becomes 1234************78. The substring calls throw if id is null
        // or shorter than 18 characters.
        id = String.format(Locale.CHINA, "%s************%s", id.substring(0, 4), id.substring(16, 18));
        // id now holds the masked form, so any later read of the field gets the masked string
        // rather than the full number.
        tvId.setText(TextProcessing.setSizeAndColor(String.format("身份证号：%s", id), id, 0, 0, true));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_real_name_authentication_successful;
    }

}
