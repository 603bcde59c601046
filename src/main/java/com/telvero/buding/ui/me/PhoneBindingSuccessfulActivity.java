/*
 * Shows a confirmation screen after a phone number is bound. The title bar's back button closes
 * the screen, and the bound number is shown with its middle four digits masked.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.utils.OnTitleBarListener;

import java.util.Locale;

public class PhoneBindingSuccessfulActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @Autowired
    public String mobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_phone_binding_successful;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("手机绑定");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * The mask keeps the first three characters and the characters at indexes 7 to 10, so
     * 13812345678 becomes "+86 138****5678". mobile must hold at least 11 characters, or substring
     * throws; any characters after the eleventh are dropped.
     */
    @Override
    protected void initData() {
        // 显示时隐藏手机号中间四位
        tvMobile.setText(String.format(Locale.CHINA, "+86 %s****%s", mobile.substring(0, 3), mobile.substring(7, 11)));
    }

}
