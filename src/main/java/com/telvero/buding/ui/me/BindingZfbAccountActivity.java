/*
 * Lets the user enter a withdrawal account and name, request an SMS code for the mobile number
 * passed in, and submit the values to the server. The mobile, name and account fields must be
 * filled by the routing injection before initData, which masks the number, pre-fills the inputs
 * and installs watchers that drive the submit state. A successful code request starts a 60-second
 * countdown kept in timer, which onDestroy disposes; a successful bind posts
 * BindWithdrawalInfoEvent and closes the screen.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.BindWithdrawalInfoEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.Clickable;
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

/**
 * 绑定账号
 *
 */
public class BindingZfbAccountActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_zfb_account)
    EditText etZfbAccount;
    @BindView(R.id.et_zfb_name)
    EditText etZfbName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Set from intent extras before initData; mobile needs at least 11 characters because initData
     * slices it up to index 11.
     */
    public String mobile;
    public String name;
    public String account;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_binding_zfb_account;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("绑定支付宝");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Keeps the first three and last four characters: 13812345678 is shown as 138****5678.
        tvPhone.setText(String.format(Locale.CHINA, "%s****%s", mobile.substring(0, 3), mobile.substring(7, 11)));
        etZfbAccount.setText(account);
        etZfbName.setText(name);
        // Runs after the inputs are pre-filled, so the watchers do not fire for that text and the
        // final check in setText sets the starting submit state from it.
        setText();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Hides the soft keyboard from each input before the code request starts.
                KeyboardUtils.hideSoftInput(etCode);
                KeyboardUtils.hideSoftInput(etZfbAccount);
                KeyboardUtils.hideSoftInput(etZfbName);
                sendCode();
                break;
            case R.id.tv_submit:
                // The selected state doubles as the enabled flag: check() sets it only while
                // account and name are both non-empty.
                if (!tvSubmit.isSelected()) {
                    return;
                }
                bindWithdrawalInfo();
                break;
        }
    }

    private void bindWithdrawalInfo() {
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/bind_withdrawal_info")
                .addParam("type", "0")
                .addParam("name", etZfbName.getText().toString())
                .addParam("account", etZfbAccount.getText().toString())
                .addParam("code", etCode.getText().toString())).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast("绑定成功");
                // Listeners on the default EventBus learn of the new binding before this screen
                // finishes.
                EventBus.getDefault().post(new BindWithdrawalInfoEvent(0));
                finish();
            }

            @Override
            public void onFail(int i, String s) {
                // On failure only a log line is written; the form keeps what was typed so the user
                // can submit again.
                LogUtils.d(s);
            }
        });
    }

    private void sendCode() {
        // Validated before any request, so a number failing the simple pattern never reaches the
        // server.
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(getString(R.string.mobile_error_tip));
            return;
        }
        ViseHttp.BASE(
                new ApiPostRequest(this, "system/send_code", "正在获取验证码")
                        .addParam("mobile", mobile)
                        .addParam("event", "default"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button tappable.
                        startCountdown();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    /**
     * Running countdown subscription; null means no countdown or that onDestroy has run.
     */
    private Disposable timer;

    private void startCountdown() {
        // Emits 61 values, one per second starting at once: interval ticks 0 to 60 map to 60 down
        // to 0. The first value shows 60s and makes the view unclickable; the value 0 arrives
        // after about 60 seconds and brings back the resend label and colour.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(aLong -> 60 - aLong).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks already queued on the main thread can arrive after onDestroy has
                    // disposed and cleared timer; they return here without touching the views.
                    if (timer == null) {
                        return;
                    }
                    if (aLong <= 0) {
                        tvGetCode.setText(getString(R.string.re_send_code));
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_8886ff));
                    } else {
                        tvGetCode.setClickable(false);
                        tvGetCode.setText(String.format(Locale.CHINA, "%ds", aLong));
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_9ca5b5));
                    }
                });
    }

    private void setText() {
        // The span from 8 to 14 covers characters 8 to 13, the first bracketed title, and 15 to 21
        // covers characters 15 to 20, the second title, which ends the 21-character string;
        // changing the text means recounting these offsets.
        SpannableString spannableString = new SpannableString("绑定代表您已同意《用户协议》和《隐私协议》");
        spannableString.setSpan(new Clickable(v -> {
            WebViewActivity.launchWebView(mContext, "http://app.example/yhxy.html");
        }, 0), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new Clickable(v -> {
            WebViewActivity.launchWebView(mContext, "http://app.example/ysxy.html");
        }, 0), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without a movement method, TextView does not route taps to clickable spans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Every edit to any of the three inputs runs check again, so the submit state follows the
        // fields.
        etCode.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etZfbAccount.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etZfbName.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        check();
    }

    private void check() {
        // Only the account and name lengths decide; the code field's watcher just runs the same
        // test.
        boolean enable = etZfbAccount.length() > 0 && etZfbName.length() > 0;
        tvSubmit.setSelected(enable);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no further ticks reach the views of a destroyed activity.
        if (timer != null) {
            timer.dispose();
        }
        timer = null;
        super.onDestroy();
    }
}
