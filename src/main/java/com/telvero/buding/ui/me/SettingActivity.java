/*
 * Settings screen that routes each settings row to its screen or action, using account state
 * fetched from the server. Each onResume requests user/bind_check and disturb/switch and caches
 * the results in fields. The click handler reads those fields later: phone, password and real-name
 * rows depend on bindCheckModel. When that model has not loaded yet, a tap only starts a new
 * fetch, and the user has to tap again. Logging out and clearing the cache each wait for a
 * confirmation dialog first.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BindCheckModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.ui.room.RtcEngineUtils;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.VersionUploadUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_cancellation_account)
    TextView tvCancellationAccount;

    /**
     * Null until the first bind_check reply that has a user arrives. Replies without a user leave
     * the previous value in place.
     */
    private BindCheckModel bindCheckModel;
    /**
     * Holds 0 until disturb/switch answers. Only the value 1 is passed on as open_message_setting
     * = true.
     */
    private int disturbSwitchStatus;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("设置");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The second argument is the tail of the full label, passed with a size and color so the
        // warning part gets its own styling.
        tvCancellationAccount.setText(TextProcessing.setSizeAndColor("注销账户    永久注销，无法恢复，请谨慎操作", "永久注销，无法恢复，请谨慎操作", 10, R.color.color_d9d9d9));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, so status changed on a binding or
        // verification screen is current when the user returns.
        getBindCheck();
        disturbSwitch();
    }

    @OnClick({R.id.tv_phone_binding, R.id.tv_password_manage, R.id.tv_real_name_authentication, R.id.tv_blacklist, R.id.tv_message_setting, R.id.tv_permissions_setting, R.id.tv_clear_cache, R.id.tv_check_update, R.id.tv_about_us, R.id.tv_cancellation_account, R.id.tv_exit_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_binding:  // 手机绑定
                if (bindCheckModel != null && bindCheckModel.getUser() != null) {
                    // is_mobile == 1 opens the "already bound" page with the stored number; any
                    // other value opens the binding page.
                    if (bindCheckModel.getUser().getIs_mobile() == 1) {
                        ARouter.getInstance().build("/basics/path/phone_binding_successful_path").withString("mobile", bindCheckModel.getUser().getMobile()).navigation(mContext, new LoginNavigationCallbackImpl());
                    } else {
                        ARouter.getInstance().build("/basics/path/phone_binding_path").navigation(mContext, new LoginNavigationCallbackImpl());
                    }
                } else {
                    // No navigation happens here; the row works on a later tap once the fetch has
                    // filled bindCheckModel.
                    getBindCheck();
                }
                break;
            case R.id.tv_password_manage:  // 密码管理
                if (bindCheckModel != null && bindCheckModel.getUser() != null) {
                    // Password management needs a bound phone: 0 offers a dialog that leads to
                    // binding, and any other value opens the password page with the number.
                    if (bindCheckModel.getUser().getIs_mobile() == 0) {
                        showTipDialog("您还未绑定手机，请先绑定手机", "去绑定", () -> {
                            ARouter.getInstance().build("/basics/path/phone_binding_path").navigation(mContext, new LoginNavigationCallbackImpl());
                        });
                    } else {
                        ARouter.getInstance().build("/basics/path/password_manage_path").withString("mobile", bindCheckModel.getUser().getMobile()).navigation(mContext, new LoginNavigationCallbackImpl());
                    }
                } else {
                    getBindCheck();
                }
                break;
            case R.id.tv_real_name_authentication:  // 实名认证
                realNameCheck();
                break;
            case R.id.tv_blacklist:  // 黑名单
                ARouter.getInstance().build("/basics/path/blacklist_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_message_setting: // 消息设置
                // Example: a stored status of 1 opens the page with the switch shown on; 0 or any
                // other value shows it off.
                ARouter.getInstance().build("/basics/path/message_setting_path").withBoolean("open_message_setting", disturbSwitchStatus == 1).navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_permissions_setting: // 权限设置
                ARouter.getInstance().build("/basics/path/permissions_setting_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_clear_cache:  // 清理缓存
                clearCache();
                break;
            case R.id.tv_check_update: // 检查更新
                // The toast appears before the check starts, so the user gets feedback even if the
                // check takes time.
                ToastUtils.showLong("正在检查更新");
                VersionUploadUtils.getInstance().getVersionUpdate(true);
                break;
            case R.id.tv_about_us:  // 关于我们
                ARouter.getInstance().build("/basics/path/about_me_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_cancellation_account:  // 注销账户
                ARouter.getInstance().build("/basics/path/cancellation_account_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_exit_account:  // 退出账户
                exitAccount();
                break;
        }
    }

    // 实名认证：0 未认证，1 已通过，2 被拒绝，3 审核中
    private void realNameCheck() {
        // Status 0 opens verification, 1 shows the verified name and ID, 2 shows the rejection
        // message, and 3 only toasts. Any other value does nothing. Cases 1 and 2 read
        // getReal_auth for their details.
        if (bindCheckModel != null && bindCheckModel.getUser() != null) {
            switch (bindCheckModel.getUser().getIs_real_name()) {
                case 0:
                    ARouter.getInstance().build("/basics/path/real_name_authentication_path").navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case 1:
                    ARouter.getInstance().build("/basics/path/real_name_authentication_successful_path")
                            .withString("name", bindCheckModel.getUser().getReal_auth().getReal_name())
                            .withString("id", bindCheckModel.getUser().getReal_auth().getId_card())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case 2:
                    ARouter.getInstance().build("/basics/path/real_name_authentication_fail_path")
                            .withString("content", bindCheckModel.getUser().getReal_auth().getMsg())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case 3:
                    showToast("实名认证审核中");
                    break;
            }
        } else {
            getBindCheck();
        }
    }

    // 退出账户
    private void exitAccount() {
        // On confirm, logout tears down in order: local user data, the floating-window room, the
        // floating window and its globals, the IM login and the voice channel. Only then does it
        // open login and finish MainActivity and this screen.
        showTipDialog("退出登录", "您确定要退出登录吗？", "确定", () -> {
            clearUser();
            // The room id must be read here before it is reset to "" a few lines below; swapping
            // the order would leave an empty id.
            userExitRoom(MyApplication.floatWindowRoomId);
            FloatWindow.destroy();
            MyApplication.isShowFloatWindow = false;
            MyApplication.floatWindowRoomId = "";
            MyApplication.floatWindowRoomBackgroundImage = "";
            // IM logout is asynchronous and its result is only logged. Navigation to login goes
            // ahead without waiting for it.
            TUIKit.logout(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.d("退出成功");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
            RtcEngineUtils.getInstance().leaveChannel();
            ARouter.getInstance().build("/basics/path/login_path").navigation(mContext, new LoginNavigationCallbackImpl());
            ActivityManager.getInstance().finishActivity(MainActivity.class);
            finish();
        });
    }

    // 清理缓存
    private void clearCache() {
        showTipDialog("清理缓存", "您确定要清除缓存内容吗？", "确定", () -> {
            // The memory cache is cleared on the calling thread. Glide's disk cache must be
            // cleared off the main thread, so it runs on a cached background thread together with
            // the HTTP cache.
            Glide.get(mContext).clearMemory();
            ThreadUtils.executeByCached(new ThreadUtils.Task<Object>() {
                @Override
                public Object doInBackground() {
                    Glide.get(mContext).clearDiskCache();//清理磁盘缓存 需要在子线程中执行
                    ViseHttp.clearCache();
                    // The returned value is ignored; onSuccess only uses the callback to show the
                    // completion toast.
                    return true;
                }

                @Override
                public void onSuccess(Object result) {
                    ToastUtils.showShort("清理完毕");
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {
                }
            });
        });
    }

    /**
     * 判断是否绑定手机号、是否实名认证
     */
    private void getBindCheck() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/bind_check")).request(new ACallback<BindCheckModel>() {
            @Override
            public void onSuccess(BindCheckModel data) {
                // A reply without a user is ignored, so an earlier good model is kept rather than
                // cleared.
                if (data != null && data.getUser() != null) {
                    bindCheckModel = data;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    // 消息免打扰设置
    private void disturbSwitch() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "disturb/switch")).request(new ACallback<UploadModel>() {
            @Override
            public void onSuccess(UploadModel data) {
                disturbSwitchStatus = data.getStatus();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }
}
