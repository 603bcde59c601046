/*
 * Lets the user bind a phone number. A code is requested for the typed number, a 60-second
 * countdown on the send button follows, and the number and 4-character code are then posted to
 * bind_phone. Text watchers on both fields bold non-empty input and select the save button only
 * when both inputs look complete, and save ignores clicks while it is unselected. On success a
 * BindWithdrawalInfoEvent(1) goes out on the default EventBus and the screen closes; the countdown
 * subscription is disposed in onDestroy.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.BindWithdrawalInfoEvent;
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

import org.greenrobot.eventbus.EventBus;

public class PhoneBindingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_phone_binding;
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

    @Override
    protected void initData() {
        setText();
    }

    /**
     * Both buttons share this handler, and the view id tells them apart.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_save:
                // The selected state is set only by check, so this blocks saving until both fields
                // pass its rules.
                if (!tvSave.isSelected()) return;
                bindPhone();
                break;
        }
    }

    /**
     * The number is checked locally first, so an invalid entry never reaches the server.
     */
    private void sendCode() {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast(getString(R.string.mobile_error_tip));
            return;
        }

        ViseHttp.BASE(new ApiPostRequest(this, "system/send_code", "正在获取验证码")
                .addParam("mobile", phone)
                .addParam("event", "default"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The countdown starts only after the server accepts the request.
                        startCountdown();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showToast(errMsg);
                    }
                });
    }

    /**
     * interval emits 0, 1, 2 … starting at once; take(61) keeps 61 ticks and map turns them into
     * 60 down to 0. Tick 0 shows "60s" and locks the button, and tick 60 yields 0, which restores
     * the resend text and clickability. Each tick is delivered on the main thread.
     */
    private void startCountdown() {
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countDown -> {
                    // Ticks that arrive after onDestroy has nulled timer are ignored.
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

    /**
     * Validation repeats here with specific messages: empty code and wrong-length code get
     * different toasts.
     */
    private void bindPhone() {
        String phone = etPhone.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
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

        ViseHttp.BASE(new ApiPostRequest(this, "user/bind_phone")
                .addParam("mobile", phone)
                .addParam("code", code)
                .addParam("event", "default"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        showToast("保存成功");
                        // Other screens subscribed to BindWithdrawalInfoEvent learn of the binding
                        // before this activity finishes.
                        EventBus.getDefault().post(new BindWithdrawalInfoEvent(1));
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Failures are only logged, so the user sees no message and stays on the
                        // screen.
                        LogUtils.d(msg);
                    }
                });
    }

    // 计时器
    private Disposable timer;

    /**
     * Both watchers call check after every edit, keeping the save button's selected state in step
     * with the inputs.
     */
    private void setText() {
        etPhone.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                etPhone.getPaint().setFakeBoldText(s.length() > 0);
                check();
            }
        });
        etCode.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                etCode.getPaint().setFakeBoldText(s.length() > 0);
                check();
            }
        });
    }

    /**
     * Example: an 11-character number that passes the simple mobile check plus a 4-character code
     * selects the button; a 10-character number or a 3-character code clears it.
     */
    private void check() {
        tvSave.setSelected(etPhone.length() == 11 && RegexUtils.isMobileSimple(etPhone.getText()) && etCode.length() == 4);
    }

    /**
     * Disposing stops the countdown, and nulling timer makes any late tick return early.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) timer.dispose();
        timer = null;
        super.onDestroy();
    }
}
