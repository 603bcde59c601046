/*
 * Drives the password-reset SMS check, in which the user types a mobile number and a four-digit
 * code, asks for the code, then submits both. Both text watchers call check(), which marks the
 * confirm button selected only when the inputs look valid, and onViewClicked treats that selected
 * state as the gate for confirm(). sendCode posts to system/send_code and, on success, starts a
 * one-minute countdown that locks the get-code label. confirm posts to system/forget_check and
 * routes to the reset screen with the returned user id. onDestroy disposes the countdown and
 * clears its field.
 */
package com.telvero.buding.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.LoginTokenModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 忘记密码短信验证界面
 */
public class ForgotPasswordValidationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Holds the countdown subscription. The subscriber also treats it as a flag and ignores ticks
     * once onDestroy has set it to null.
     */
    private Disposable timer;

    /**
     * Written directly by ARouter's injector from the "mobile" extra, so it must stay non-private.
     * initData copies it into etMobile.
     */
    @Autowired
    public String mobile;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password_validation;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("忘记密码");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The number is set before the watchers are attached, so prefilling does not run check(),
        // and the button stays unselected until the user edits a field.
        etMobile.setText(mobile);
        etCode.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etMobile.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
    }

    /**
     * The ready state uses selection rather than enablement, so taps still arrive and are filtered
     * in onViewClicked. For example, a valid number with code "1234" selects the button, while
     * "123" or "12345" does not.
     */
    private void check() {
        btConfirm.setSelected(RegexUtils.isMobileSimple(etMobile.getText()) &&
                !TextUtils.isEmpty(etCode.getText()) && etCode.length() == 4);
    }

    @OnClick({R.id.tv_get_code, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                KeyboardUtils.hideSoftInput(etCode);
                KeyboardUtils.hideSoftInput(etMobile);
                sendCode();
                break;
            case R.id.bt_confirm:
                // An unselected button means check() rejected the inputs, so the tap is ignored
                // silently instead of reaching the toasts in confirm().
                if (!btConfirm.isSelected()) {
                    return;
                }
                confirm();
                break;
        }
    }

    /**
     * Checks the same rules as check() again, but shows a specific toast for each failure before
     * posting the mobile, the code and event "default".
     */
    private void confirm() {
        String mobile = etMobile.getText().toString();
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(getString(R.string.mobile_error_tip));
            return;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.code_error_tip));
            return;
        }
        if (code.length() != 4) {
            showToast(getString(R.string.code_error_tip_1));
            return;
        }
        ViseHttp.BASE(
                new ApiPostRequest(mActivity, "system/forget_check", "加载中...")
                        .addParam("mobile", mobile)
                        .addParam("code", code)
                        .addParam("event", "default"))
                .request(new ACallback<LoginTokenModel>() {
                    @Override
                    public void onSuccess(LoginTokenModel data) {
                        showToast("验证成功");
                        // The model's user_id goes to the reset route as an int extra, and
                        // LoginNavigationCallbackImpl receives the navigation outcome.
                        ARouter.getInstance().build("/basics/path/forgot_password_path")
                                .withInt("user_id", data.getUser_id())
                                .navigation(mContext, new LoginNavigationCallbackImpl());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures are only logged, and nothing on this screen changes.
                        LogUtils.e(errMsg);
                    }
                });
    }

    /**
     * Only the mobile number is checked, because the code field is not needed to request a code.
     */
    private void sendCode() {
        final String mobile = etMobile.getText().toString();
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(getString(R.string.mobile_error_tip));
            return;
        }
        ViseHttp.BASE(
                new ApiPostRequest(mActivity, "system/send_code", "正在获取验证码")
                        .addParam("mobile", mobile)
                        .addParam("event", "default"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the label clickable.
                        startCountdown();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.e(errMsg);
                    }
                });
    }

    /**
     * 发送短信验证码冷却倒计时
     */
    private void startCountdown() {
        // interval(0, 1s) emits 0, 1, 2 and so on, take(61) stops after 60, and map turns those
        // into 60 down to 0. The label therefore reads 60s, 59s, down to 1s over about a minute
        // and resets on the final 0 tick.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(second -> 60 - second)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> {
                    // Skips ticks that arrive after onDestroy cleared the field, so the views are
                    // not touched.
                    if (timer == null) {
                        return;
                    }
                    // Only the last tick, 0, restores the re-send text and makes the label
                    // clickable again. Every earlier tick keeps it locked.
                    if (second <= 0) {
                        tvGetCode.setText(getString(R.string.re_send_code));
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_8886ff));
                    } else {
                        tvGetCode.setClickable(false);
                        tvGetCode.setText(String.format(Locale.CHINA, "%ds", second));
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_9ca5b5));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Disposing stops further ticks, and the field is then nulled so the guard in the
            // subscriber drops any tick already queued.
            timer.dispose();
        }
        timer = null;
        super.onDestroy();
    }
}
