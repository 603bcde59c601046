/*
 * Runs the app's launch screen: on first start it shows an agreement dialog, and acceptance is
 * stored under "is_agreement". Once the user has agreed, it records privacy consent for the
 * location client and runs one-time SDK setup for the IM kit, the HTTP client and OpenInstall. It
 * then fetches a splash list for a logged-in user, or goes straight to a four-second countdown.
 * The countdown, the skip view, the splash image click and onDestroy share isSkip and timer, so
 * later callbacks stop navigating once the screen is left.
 */
package com.telvero.buding.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.AgreementDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.http.DataInterceptor;
import com.telvero.buding.model.LaunchListModel;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.ShareUtils;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.interceptor.HttpLogInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LaunchActivity extends BaseActivity {
    @BindView(R.id.bt_skip)
    Button btSkip;
    /**
     * Set when the user leaves through the skip view or the splash image, and in onDestroy; the
     * delayed splash runnable and the timer's onFinish check it and then no longer navigate.
     */
    private boolean isSkip;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Created by start() and null until then, which is why the image click and onViewClicked check
     * it before cancelling.
     */
    private CountDownTimer timer;
    /**
     * Handed to OpenInstall.getWakeUp for the launch intent in initSDK and for later intents in
     * onNewIntent; cleared in onDestroy.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        public void onWakeUp(AppData appData) {
        }
    };

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(this.mActivity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the base onCreate runs, so the status is already in place during the base
        // class's creation steps.
        MyApplication.APP_STATUS = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this existing instance is passed on for wake-up handling,
        // because initSDK handles only the launch intent.
        OpenInstall.getWakeUp(intent, this.wakeUpAdapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
        // Acceptance is persisted, so the dialog appears only until the user first agrees; after
        // that, launch runs directly.
        if (SPUtils.getInstance().getBoolean("is_agreement", false)) {
            launch();
        } else {
            showAgreementDialog();
        }
    }

    private void launch() {
        // Privacy consent for the location client is declared before initSDK, matching the
        // dialog's accept path.
        AMapLocationClient.updatePrivacyShow(this.mActivity, true, true);
        AMapLocationClient.updatePrivacyAgree(this.mActivity, true);
        initSDK();
        // Only a logged-in user (id above zero) gets the splash list request; everyone else starts
        // the countdown at once.
        if (MyApplication.getLoginUserId() > 0) {
            getLaunchList();
        } else {
            start();
        }
    }

    private void initSDK() {
        // The flag lives on MyApplication, so setup runs once per process even if this activity is
        // created again; it is set before the calls so that a repeated launch skips them.
        if (MyApplication.isInitSdk) {
            return;
        }
        MyApplication.isInitSdk = true;
        initTUIKit();
        // The HTTP config must be in place before getLaunchList sends its request, which is why
        // launch calls initSDK first.
        initViseHttpConfig();
        OpenInstall.init(getApplicationContext());
        OpenInstall.getWakeUp(getIntent(), this.wakeUpAdapter);
    }

    private void showAgreementDialog() {
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick one of its actions.
        new XPopup.Builder(this).
                isDestroyOnDismiss(true).
                dismissOnTouchOutside(false).dismissOnBackPressed(false).
                asCustom(new AgreementDialog(this, (position, text) -> {
                    switch (position) {
                    case 0:
                        //用户协议
                        WebViewActivity.launchWebView(mContext, "http://app.example/yhxy.html");
                        break;
                    case 1:
                        //隐私政策
                        WebViewActivity.launchWebView(mContext, "http://app.example/ysxy.html");
                        break;
                    case 2:
                        //退出app
                        ActivityManager.getInstance().appExit();
                        break;
                    // Accepting repeats the steps of launch, then stores the flag so that later
                    // starts skip the dialog.
                    case 3:
                        //同意
                        AMapLocationClient.updatePrivacyShow(mActivity, true, true);
                        AMapLocationClient.updatePrivacyAgree(mActivity, true);
                        initSDK();
                        if (MyApplication.getLoginUserId() > 0) {
                            getLaunchList();
                        } else {
                            start();
                        }
                        SPUtils.getInstance().put("is_agreement", true);
                        break;

                    }
                })).show();
    }

    private void getLaunchList() {
        ViseHttp.BASE(new ApiPostRequest(this.mActivity, "flashscreen/get_list")
                .addForm("type", "0")).request(new ACallback<List<LaunchListModel>>() {
            public void onSuccess(List<LaunchListModel> listData) {
                // A null or empty list falls back to the plain countdown, as a failed request
                // does.
                if (listData == null || listData.size() <= 0) {
                    LaunchActivity.this.start();
                    return;
                }
                // After one second the first item's image is shown and the countdown starts,
                // unless the user has already left through the image click.
                new Handler().postDelayed(() -> {
                    if (LaunchActivity.this.isSkip) {
                        return;
                    }
                    ImageUtils.displayImage(LaunchActivity.this.ivImage, listData.get(0).getImg());
                    LaunchActivity.this.start();
                }, 1000);
                // The image is visible and clickable right away; a click routes to the main screen
                // with the first item's url, marks the screen skipped, stops any countdown and
                // finishes at once.
                LaunchActivity.this.ivImage.setVisibility(View.VISIBLE);
                LaunchActivity.this.ivImage.setOnClickListener(view -> {
                    ARouter.getInstance().build("/basics/path/main_path")
                            .withString("url", listData.get(0).getUrl()).navigation(LaunchActivity.this.mContext, new LoginNavigationCallbackImpl());
                    LaunchActivity.this.isSkip = true;
                    if (LaunchActivity.this.timer != null) {
                        LaunchActivity.this.timer.cancel();
                    }
                    LaunchActivity.this.finish();
                });
            }

            public void onFail(int errCode, String errMsg) {
                LaunchActivity.this.start();
            }
        });
    }

    private void start() {
        // Four seconds with one-second ticks; a tick with 2500 ms left shows "跳过(2s)", because the
        // seconds come from whole-number division.
        this.timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick that arrives with under a second left navigates and cancels the timer, so
                // onFinish does not navigate a second time; if no such tick arrives, onFinish
                // navigates unless isSkip is set.
                if (millisUntilFinished < 1000) {
                    LaunchActivity.this.jumpLogin();
                    LaunchActivity.this.timer.cancel();
                } else if (LaunchActivity.this.btSkip != null) {
                    LaunchActivity.this.btSkip.setText(String.format(Locale.CHINA, "跳过(%ds)", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (!LaunchActivity.this.isSkip) {
                    LaunchActivity.this.jumpLogin();
                }
            }
        };
        this.timer.start();
    }

    @OnClick({R.id.iv_open})
    public void onViewClicked() {
        // Navigates first, then sets isSkip and cancels the timer, so neither the countdown nor
        // the delayed splash runnable navigates again.
        jumpLogin();
        this.isSkip = true;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void jumpLogin() {
        // A logged-in user goes to the main route; otherwise clearUser runs first and the login
        // route is opened.
        if (MyApplication.getLoginUserId() > 0) {
            ARouter.getInstance().build("/basics/path/main_path")
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        } else {
            clearUser();
            ARouter.getInstance().build("/basics/path/login_path")
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        }
        // The activity finishes half a second after navigation starts, not immediately.
        new Handler().postDelayed(this::finish, 500);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the launch screen cannot be left this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isSkip is set and the timer cancelled so that a pending splash runnable or countdown
        // callback does nothing after destruction.
        this.isSkip = true;
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.wakeUpAdapter = null;
    }


    private void initViseHttpConfig() {
        // Global headers for every request; the timestamp (seconds since the epoch) and the
        // 20-character nonce are computed once, when this config runs.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("version", AppUtils.getAppVersionName());
        headers.put("os", "android");
        headers.put("device", DeviceUtils.getManufacturer() + "/" + DeviceUtils.getModel());
        headers.put("channel", "android");
        headers.put("device-id", DeviceUtils.getUniqueDeviceId());
        headers.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        headers.put("nonceStr", ShareUtils.getRandomString(20));
        headers.put("sign", "");

        Map<String, String> params = new HashMap<>();
        params.put("nonceStr", ShareUtils.getRandomString(5));
        // The extra yapi parameter is added only when isTest is set.
        if (MyApplication.isTest) {
            params.put("yapi", "709");
        }

        ViseHttp.CONFIG()
                .baseUrl(MyApplication.baseUrl)
                .globalHeaders(headers)
                .globalParams(params)
                .setCookie(true)
                .connectTimeout(10)
                .interceptor(DataInterceptor.getInstance())
                .interceptor(new HttpLogInterceptor()
                        .setLevel(MyApplication.isShowLog ?
                                HttpLogInterceptor.Level.BODY : HttpLogInterceptor.Level.NONE));
    }

    private void initTUIKit() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        GeneralConfig generalConfig = new GeneralConfig();
        // With logging off, IM log printing is disabled and its level set to none; otherwise the
        // default GeneralConfig is used.
        if (!MyApplication.isShowLog) {
            generalConfig.enableLogPrint(false);
            generalConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_NONE);
        }
        configs.setGeneralConfig(generalConfig);
        TUIKit.init(getApplicationContext(), MyApplication.imAppId, configs);
    }

}
