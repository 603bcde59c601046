/*
 * Shows an information screen with a highlighted account name and the running app version, and
 * sends taps from four views through one click handler. The base activity is expected to call
 * getLayoutResourceId, initToolbar and initData in that order, and the bound view fields must
 * exist before initToolbar and initData run.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.tencent.bugly.beta.Beta;

import java.util.Locale;

/**
 * 关于我们
 *
 */
public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_gzh)
    TextView tvGzh;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("关于我们");
        // Only the left button is handled; it closes the screen.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // TextProcessing builds the label with the account-name substring singled out by a colour
        // resource.
        tvGzh.setText(TextProcessing.setSizeAndColor("微信公众号：星光小站", "星光小站", 0f, R.color.color_8886ff));
        // Locale.CHINA keeps the formatting fixed across devices; a version name of 1.2.0 is shown
        // as v1.2.0 after the label.
        tvVersion.setText(String.format(Locale.CHINA, "版本号：v%s", AppUtils.getAppVersionName()));
    }

    @OnClick({R.id.tv_gzh, R.id.tv_version, R.id.tv_agreement_1, R.id.tv_agreement_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gzh:
                // Copies only the account name, without the label prefix.
                ClipboardUtils.copyText("星光小站");
                ToastUtils.showShort("已复制到剪贴板");
                break;
            case R.id.tv_agreement_1:
                WebViewActivity.launchWebView(mContext, "http://app.example/yhxy.html");
                break;
            case R.id.tv_agreement_2:
                WebViewActivity.launchWebView(mContext, "http://app.example/ysxy.html");
                break;
            case R.id.tv_version:
                // A tap on the version runs Bugly's upgrade check on demand.
                Beta.checkAppUpgrade();
                break;
        }
    }
}
