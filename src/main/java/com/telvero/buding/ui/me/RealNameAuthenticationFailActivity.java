/*
 * Shows why real-name verification failed, using the message passed in the "content" extra, and
 * offers a button that reopens the verification form.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

/**
 * @describe 实名认证失败页
 */
public class RealNameAuthenticationFailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Autowired
    public String content;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_real_name_authentication_fail;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("实名认证");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A null content leaves the text view empty.
        tvContent.setText(content);
    }


    /**
     * Navigates through ARouter to the real-name verification route, with
     * LoginNavigationCallbackImpl handling the navigation callbacks. It then finishes this page,
     * so pressing back does not return to the failure message.
     */
    @OnClick(R.id.iv_again_authentication)
    public void onViewClicked() {
        ARouter.getInstance().build("/basics/path/real_name_authentication_path")
                .navigation(mContext, new LoginNavigationCallbackImpl());
        finish();
    }
}
