/*
 * Drives the sign-in screen. A phone number with either a four-character SMS code or a password,
 * or a WeChat or QQ authorization, all end in the three-argument login method, which posts to
 * system/login. The shared type field must be set before that call, because login reads it to
 * choose which parameters to send. Which phone form is active is held only in the visibility of
 * etPassword: the switch link toggles it and the login button reads it. Each login button stops
 * until the agreement icon is ticked. On success the tokens are stored and the user is routed
 * onward before this screen closes.
 */
package com.telvero.buding.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.LoginEvent;
import com.telvero.buding.event.WxEntryEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.LoginTokenModel;
import com.telvero.buding.model.QqModel;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.Clickable;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.tv_login_way_switch)
    TextView tvLoginWaySwitch;
    /**
     * WeChat API handle created in initData; wxLogin sends through it, and the click handler asks
     * it whether the WeChat app is installed.
     */
    private IWXAPI iwxapi;
    /**
     * Subscription of the resend countdown. onDestroy disposes it and sets it to null, and the
     * tick handler checks for null so a late tick never touches the views.
     */
    private Disposable timer;
    private Tencent tencent;

    /**
     * True means the password is masked. It starts true to match the masked input type set in
     * setAgreement, and each eye-icon click flips it.
     */
    private boolean passwordVisible = true;
    /**
     * Must be true before the login, QQ, WeChat or one-key actions go ahead; only the agreement
     * icon toggles it.
     */
    private boolean isAgreeAgreement = false;
    /**
     * Login kind sent as the type parameter: mobile, account, qq or weixin. Each caller sets it
     * just before calling login, which branches on it.
     */
    private String type;
    /**
     * Time of the last back press that showed the exit hint, compared in onKeyDown; starts at 0.
     */
    private long mExitTime;

    @Override
    protected boolean isRegisterEvent() {
        // Answers true to the base class's event-registration query; the @Subscribe handlers below
        // only receive events while the activity is registered.
        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
    }

    @Override
    protected void initData() {
        // The same app id is used to create the API object and to register it.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.telvero.buding");
        setAgreement();
        // Prefills the phone number saved by the last successful login, or leaves the field empty
        // if none is stored.
        etMobile.setText(SPUtils.getInstance().getString("mobile", ""));
    }

    /**
     * Besides building the clickable agreement line, sets the password field's starting input type
     * to masked.
     */
    private void setAgreement() {
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        String str = "%s《用户协议》和《隐私协议》";
        // The formatted text is the prefix followed by 13 fixed characters: the first bracketed
        // title (6 chars), the joining character and the second bracketed title (6 chars).
        SpannableString spannableString = new SpannableString(String.format(str, "登录注册代表您已同意"));
        // Span offsets are counted back from the end, so they stay correct for any prefix. With
        // this 10-character prefix the text is 23 long, so length - 13 to length - 7 is 10 to 16,
        // which covers the first bracketed title and opens the user agreement page.
        spannableString.setSpan(new Clickable(v -> WebViewActivity.launchWebView(mContext, "http://legal.example/yhxy.html"), 0), String.format(str, "登录注册代表您已同意").length() - 13, String.format(str, "登录注册代表您已同意").length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // length - 6 to length, here 17 to 23, covers the second bracketed title and opens the
        // privacy page; the joining character at 16 stays plain.
        spannableString.setSpan(new Clickable(v -> WebViewActivity.launchWebView(mContext, "http://legal.example/ysxy.html"), 0), String.format(str, "登录注册代表您已同意").length() - 6, String.format(str, "登录注册代表您已同意").length() - 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Single handler for every clickable view on the screen; each of the nine listed ids is routed
     * here and told apart by view id.
     */
    @OnClick({R.id.tv_get_code, R.id.bt_login, R.id.tv_qq_login, R.id.tv_wx_login, R.id.iv_agreement, R.id.tv_a_key_login, R.id.tv_forgot_password, R.id.tv_login_way_switch, R.id.iv_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                KeyboardUtils.hideSoftInput(etCode);
                KeyboardUtils.hideSoftInput(etMobile);
                sendCode();
                break;
            case R.id.bt_login:
                // Login, QQ, WeChat and one-key actions all stop here with the same toast until
                // the agreement icon has been ticked.
                if (!isAgreeAgreement) {
                    KeyboardUtils.hideSoftInput(etMobile);
                    showToast("请先同意协议");
                    return;
                }
                // A hidden password field means code mode, so phone plus code is validated.
                // Otherwise phone plus password is validated.
                if (etPassword.getVisibility() == View.GONE) {
                    KeyboardUtils.hideSoftInput(etCode);
                    KeyboardUtils.hideSoftInput(etMobile);
                    this.login();
                } else {
                    KeyboardUtils.hideSoftInput(etMobile);
                    KeyboardUtils.hideSoftInput(etPassword);
                    this.passwordLogin();
                }
                break;
            case R.id.tv_qq_login:
                if (!isAgreeAgreement) {
                    KeyboardUtils.hideSoftInput(etMobile);
                    showToast("请先同意协议");
                    return;
                }
                qqLogin();
                break;
            case R.id.tv_wx_login:
                if (!isAgreeAgreement) {
                    KeyboardUtils.hideSoftInput(etMobile);
                    showToast("请先同意协议");
                    return;
                }
                // Checked after the agreement, so the user sees the agreement hint first.
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtils.showLong("您还未安装微信客户端");
                    return;
                }
                wxLogin();
                break;
            case R.id.iv_agreement:
                // Flips the agreement flag; the icon shows ic_agreement_1 when agreed and
                // ic_agreement_2 when not.
                isAgreeAgreement = !isAgreeAgreement;
                ivAgreement.setImageResource(isAgreeAgreement ? R.mipmap.ic_agreement_1 : R.mipmap.ic_agreement_2);
                break;
            case R.id.tv_a_key_login:
                if (!isAgreeAgreement) {
                    KeyboardUtils.hideSoftInput(etMobile);
                    showToast("请先同意协议");
                    return;
                }
                // Only shows a toast; no request is made.
                showToast("一键登录");
                break;
            case R.id.iv_password:
                passwordVisible = !passwordVisible;
                // True selects masked text; false selects the visible-password variation.
                etPassword.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPassword.setImageResource(passwordVisible ? R.mipmap.ic_password_icon_1 : R.mipmap.ic_password_icon_2);
                // Puts the caret after the last character once the input type has changed.
                etPassword.setSelection(etPassword.length());
                break;
            case R.id.tv_forgot_password:
                // Passes whatever is in the phone field to the reset flow, without validating it.
                ARouter.getInstance()
                        .build("/basics/path/forgot_password_validation_path")
                        .withString("mobile", etMobile.getText().toString())
                        .navigation(mContext, new LoginNavigationCallbackImpl());

                break;
            case R.id.tv_login_way_switch:
                // Password mode hides the code field and its send button and shows the password
                // field, eye icon and forgot link; the link label then names the other mode. The
                // else branch reverses each change, so etPassword's visibility stays the single
                // mode flag.
                if (etPassword.getVisibility() == View.GONE) {
                    etPassword.setVisibility(View.VISIBLE);
                    ivPassword.setVisibility(View.VISIBLE);
                    tvForgotPassword.setVisibility(View.VISIBLE);
                    etCode.setVisibility(View.GONE);
                    tvGetCode.setVisibility(View.GONE);
                    tvLoginWaySwitch.setText("验证码登录");
                } else {
                    etPassword.setVisibility(View.GONE);
                    ivPassword.setVisibility(View.GONE);
                    tvForgotPassword.setVisibility(View.GONE);
                    etCode.setVisibility(View.VISIBLE);
                    tvGetCode.setVisibility(View.VISIBLE);
                    tvLoginWaySwitch.setText("账号密码登录");
                }
                break;
        }
    }

    // 微信登录
    private void wxLogin() {
        // Writes 0 to a shared static before sending. onWxEntryEventMessage later takes the code
        // carried by a WxEntryEvent as the WeChat login code.
        MyApplication.wxType = 0;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is the current time in milliseconds.
        req.state = System.currentTimeMillis() + "";
        iwxapi.sendReq(req);
    }

    // qq登录
    private void qqLogin() {
        // The result reaches uiListener, which onActivityResult also hands to the QQ SDK.
        tencent.login(this, "all", uiListener);
    }

    // 获取验证码
    private void sendCode() {
        String mobile = etMobile.getText().toString();
        // Numbers that fail the simple format check never reach the server.
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(getString(R.string.mobile_error_tip));
            return;
        }
        // Sends the mobile with event=default, the same event value that login sends with the
        // code.
        ViseHttp.BASE(new ApiPostRequest(this, "system/send_code", "正在获取验证码")
                .addParam("mobile", mobile)
                .addParam("event", "default"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The countdown starts only on success, so after a failed request the
                        // button stays clickable for an immediate retry.
                        startCountdown();
                        showToast("验证码已发送");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showToast(errMsg);
                    }
                });
    }

    // 手机号登录
    private void login() {
        // Checks the phone, then the code, and stops at the first failure with its own message.
        // For example, an empty code fails the empty check and "123" fails the
        // exactly-4-characters check.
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
        // type must be set before the call because login branches on it.
        type = "mobile";
        login(mobile, code, "");
    }

    // 账号密码登录
    private void passwordLogin() {
        // Same phone check, then the password must be non-empty and at least 6 characters, so
        // "12345" is rejected and "123456" passes.
        String mobile = etMobile.getText().toString();
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(getString(R.string.mobile_error_tip));
            return;
        }
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.password_error_tip));
            return;
        }
        if (password.length() < 6) {
            showToast(getString(R.string.password_error_tip_1));
            return;
        }
        type = "account";
        login(mobile, "", password);
    }

    // type= mobile weixin qq account
    private void login(String mobile, String code, String password) {
        // Builds parameters from type. A non-empty code with type mobile sends mobile, code and
        // event. With weixin it sends only the code, and with qq it sends the code as
        // access_token. An empty code sends mobile and password, so an account login posts
        // type=account, mobile and password.
        KeyboardUtils.hideSoftInput(etMobile);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        if (!TextUtils.isEmpty(code)) {
            if ("mobile".equals(type)) {
                map.put("mobile", mobile);
                map.put("code", code);
                map.put("event", "default");
            } else if ("weixin".equals(type)) {
                map.put("code", code);
            } else if ("qq".equals(type)) {
                map.put("access_token", code);
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                map.put("mobile", mobile);
                map.put("password", password);
            }
        }

        ViseHttp.BASE(new ApiPostRequest(this, "system/login", "登录中...")
                .addParams(map))
                .request(new ACallback<LoginTokenModel>() {
                    @Override
                    public void onSuccess(LoginTokenModel data) {
                        // Saves agora_config in the separate "agora" preferences file and the IM
                        // prefix in a shared static. The whole response is saved as JSON, plus the
                        // user id and token, through putUser.
                        SPUtils.getInstance("agora").put("agora_config", data.getAgora_config());
                        MyApplication.prefix = data.getIm_config().getPrefix();
                        putUser("login_token", new Gson().toJson(data));
                        putUser("user_id", data.getUser_id());
                        putUser("token", data.getUser_token());
                        // initData prefills this number next time. QQ and WeChat logins pass an
                        // empty string, which replaces the saved number with empty.
                        SPUtils.getInstance().put("mobile", mobile);
                        // getNew() == 1 opens the basic-information page, prefilled with the
                        // returned avatar, nickname and sex; any other value goes to the main
                        // page.
                        if (data.getNew() == 1) {
                            ARouter.getInstance()
                                    .build("/basics/path/basic_information_path")
                                    .withString("head_url", data.getAvatar())
                                    .withString("nickName", data.getNickname())
                                    .withInt("sex", data.getSex())
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                        } else {
                            ARouter.getInstance()
                                    .build("/basics/path/main_path")
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                        }
                        showToast("登录成功");
                        // Closes this screen half a second after navigation has been started.
                        new Handler().postDelayed(() -> finish(), 500);

                        OpenInstall.reportRegister();  //统计用户
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failures are only written to the debug log; no toast is shown here.
                        LogUtils.d(errMsg);
                    }
                });

    }

    /**
     * 获取验证码倒计时
     */
    private void startCountdown() {
        // interval(0, 1 s) emits 0, 1, 2, ... starting at once. take(61) keeps 0 to 60 and map
        // turns them into 60 down to 0, so the label reads 60s immediately, 59s a second later,
        // and the button returns after 60 seconds. observeOn moves each tick to the main thread
        // because it touches views.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // Skips ticks that arrive after onDestroy has cleared the field.
                    if (timer == null) return;
                    if (time <= 0) {
                        tvGetCode.setText(getString(R.string.re_send_code));
                        // At 0 the button becomes clickable again with the resend label; while
                        // counting it stays unclickable and greyed.
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_8886ff));
                    } else {
                        tvGetCode.setClickable(false);
                        tvGetCode.setText(String.format(Locale.CHINA, "%ds", time));
                        tvGetCode.setTextColor(ColorUtils.getColor(R.color.color_9ca5b5));
                    }
                });
    }

    /**
     * Created along with the activity, so qqLogin and onActivityResult pass the same listener.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The QQ result's string form is parsed as JSON. Only its access token is used, passed
            // to login as the code with type qq.
            String result = o.toString();
            if (TextUtils.isEmpty(result)) {
                showToast("登录失败，请重试");
                return;
            }
            QqModel qqModel = new Gson().fromJson(result, QqModel.class);
            type = "qq";
            login("", qqModel.getAccess_token(), "");
        }

        // Errors and warnings are ignored; only a cancel shows a message.
        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
            showToast("用户取消");
        }

        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        // Other request codes go straight to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks; nulling makes a tick already queued on the main thread
        // return early.
        if (timer != null) timer.dispose();
        timer = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEntryEventMessage(WxEntryEvent event) {
        // Sets type before calling login so the event's code is sent as the WeChat code.
        type = "weixin";
        login("", event.code, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginEvent event) {
        // Only what == 1 is handled: its message appears in a single-button dialog whose confirm
        // action does nothing.
        if (event.what == 1) {
            showSingleTipDialog(event.msg, "确定", () -> {
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed. A press more than 2000 ms after the last hint (including the first
        // press) shows the hint and records the time; a press within 2000 ms exits the app. For
        // example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms just show the
        // hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().appExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
