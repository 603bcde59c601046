/*
 * Closes the user's account. The confirm view opens a tip dialog, and only confirming that dialog
 * posts to "user/abolish". On success it tears down the local session: it clears the user, leaves
 * the floating-window room, destroys the float window and resets its MyApplication fields. It then
 * logs out of TUIKit, leaves the RTC channel, opens the login route, and finishes MainActivity and
 * this screen. On failure it only logs the message, and the user stays here.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.ui.room.RtcEngineUtils;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class CancellationAccountActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_cancellation_account;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("注销账号");
        // Back only closes the screen; nothing is cancelled or sent.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * The screen loads nothing; its only action is the confirm click.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // The request runs only when the dialog's confirm action fires, so the button by itself
        // never closes the account.
        showTipDialog(getString(R.string.string_cancellation_account_tip), "确定",
                () -> cancellationAccount());
    }

    private void cancellationAccount() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/abolish"))
                .request(
                        new ACallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                clearUser();
                                // This reads floatWindowRoomId before the lines below reset it;
                                // swapping the order would lose the room id that the exit needs.
                                userExitRoom(MyApplication.floatWindowRoomId);
                                FloatWindow.destroy();
                                MyApplication.isShowFloatWindow = false;
                                MyApplication.floatWindowRoomId = "";
                                MyApplication.floatWindowRoomBackgroundImage = "";
                                // The following steps do not wait for this callback, so a logout
                                // error, which is ignored, never blocks the rest of the teardown.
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
                                // Login is opened before MainActivity and this activity are
                                // finished, so the app is left showing the login screen.
                                ARouter.getInstance().build("/basics/path/login_path")
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                ActivityManager.getInstance().finishActivity(MainActivity.class);
                                finish();
                                showToast("注销成功");
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Failure leaves the account and all local state untouched and
                                // shows no toast.
                                LogUtils.d(errMsg);
                            }
                        });
    }
}
