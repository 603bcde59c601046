/*
 * Screen where a user sets a new password after confirming a verification code sent to their
 * mobile number. initData shows the masked number and attaches text watchers. Each edit runs
 * check(), which sets or clears tvSave's selected state, and onViewClicked submits only while that
 * state is set. sendCode posts the number and, if the server accepts it, starts a 61-tick
 * countdown that keeps the get-code view unclickable. setPassword posts the number, both passwords
 * and the code, then closes the screen on success. The countdown subscription is held in timer and
 * disposed in onDestroy.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 密码管理
 */
public class PasswordManageActivity extends BaseActivity {

    /**
     * Filled from the launch intent before initData reads it; the masking in initData needs at
     * least 11 characters here.
     */
    @Autowired
    public String mobile;
    @BindView(R.id.title_bar)
    TitleBar    titleBar;
    @BindView(R.id.tv_phone)
    TextView    tvPhone;
    @BindView(R.id.et_code)
    EditText    etCode;
    @BindView(R.id.tv_get_code)
    TextView    tvGetCode;
    @BindView(R.id.et_password_1)
    EditText    etPassword1;
    @BindView(R.id.et_password_2)
    EditText    etPassword2;
    @BindView(R.id.tv_save)
    TextView    tvSave;

    /**
     * Subscription for the resend countdown; onDestroy sets it to null so that late ticks are
     * ignored.
     */
    private Disposable timer;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_password_manage;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("密码管理");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows indices 0–2 and 7–10 of the number and replaces indices 3–6 with four asterisks.
        // An 11-character value becomes "+86 ", its first 3 characters, "****", then its last 4.
        tvPhone.setText(String.format(Locale.CHINA, "+86 %s****%s", mobile.substring(0, 3),
                mobile.substring(7, 11)));
        setText();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_save:
                // tvSave's selected flag doubles as the enabled state set by check(), so taps on
                // an incomplete form do nothing.
                if (!tvSave.isSelected()) return;
                setPassword();
                break;
        }
    }

    private void sendCode() {
        ViseHttp.BASE(new ApiPostRequest(this, "system/send_code", "正在获取验证码")
                .addParam("mobile", mobile)
                .addParam("event", "default"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the get-code view clickable.
                        startCountdown();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showToast(errMsg);
                    }
                });
    }

    private void setPassword() {
        ViseHttp.BASE(new ApiPostRequest(this, "user/set_password")
                .addParam("mobile", mobile)
                .addParam("password", etPassword1.getText().toString())
                .addParam("password_confirm", etPassword2.getText().toString())
                .addParam("code", etCode.getText().toString()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures are only logged, and the screen stays open with the entered
                        // values.
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void startCountdown() {
        // With zero initial delay, interval emits 0, 1, …, 60 (take 61) once per second, and the
        // map turns these into 60 down to 0. The first tick shows "60s" at once, and the 0 tick,
        // about 60 seconds later, restores the view.
        timer = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(countDown -> 60 - countDown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countDown -> {
                    // Ticks already posted to the main thread after onDestroy has cleared timer
                    // are dropped here.
                    if (timer == null) return;
                    if (countDown <= 0) {
                        tvGetCode.setText(getString(R.string.re_send_code));
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_8886ff));
                    } else {
                        tvGetCode.setClickable(false);
                        tvGetCode.setText(String.format(Locale.CHINA, "%ds", countDown));
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_9ca5b5));
                    }
                });
    }

    private void setText() {
        etCode.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text is bold while the field holds any input and normal when it is empty.
                etCode.getPaint().setFakeBoldText(s.length() > 0);
                check();
            }
        });
        etPassword1.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                etPassword1.getPaint().setFakeBoldText(s.length() > 0);
                check();
            }
        });
        etPassword2.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                etPassword2.getPaint().setFakeBoldText(s.length() > 0);
                check();
            }
        });
    }

    /**
     * Example: code "1234" with both passwords "abcdef" selects tvSave. A 3-character code, a
     * 5-character password or two different passwords clears it.
     */
    private void check() {
        tvSave.setSelected(etCode.length() == 4 && etPassword1.length() >= 6 && etPassword2.length() >= 6
                && etPassword1.getText().toString().contentEquals(etPassword2.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks that would otherwise update views after destruction.
        if (timer != null) timer.dispose();
        timer = null;
        super.onDestroy();
    }
}
