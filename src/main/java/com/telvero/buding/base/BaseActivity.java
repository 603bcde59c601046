/*
 * Base for activities. onCreate first checks a process-wide status flag; unless it equals 1, it
 * closes every tracked activity and restarts from the launch screen. Otherwise it sets the layout,
 * injects route arguments, records the activity in the shared stack, binds views and styles the
 * status bar, then calls initToolbar and initData in that order. onDestroy reverses the event-bus
 * registration, the stack entry and the view binding. Shared helpers cover a loading popup, tip
 * dialogs, the "user" preferences file, closing a room over HTTP, a floating room window and a
 * static fast-click guard.
 */
package com.telvero.buding.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.telvero.buding.R;
import com.telvero.buding.dialog.TipDialog;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.ui.LaunchActivity;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RtcEngineUtils;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.tencent.bugly.crashreport.CrashReport;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mActivity;
    public Context mContext;
    protected Unbinder unbinder;
    /**
     * Paging state for subclasses; this class only sets these starting values.
     */
    protected int pageIndex = 1;
    protected boolean isRefresh = true;

    /**
     * Holds only the latest popup, because each showLoading call replaces the reference, so
     * hideLoading dismisses just that one.
     */
    private LoadingPopupView loadingPopup;
    protected static final long CODE_COUNTDOWN = 60;
    /**
     * Static, so the interval is measured across all activities rather than per screen.
     */
    private static long lastClickTime;

    /**
     * 子类必须要实现的方法
     *
     * @return 返回子类要显示的布局的 resource id
     */
    protected abstract int getLayoutResourceId();

    protected abstract void initToolbar();

    protected abstract void initData();

    /**
     * Subclasses return true to stay registered with the default EventBus from onCreate to
     * onDestroy; both sides ask again, so the answer must not change in between.
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return skips every step below, so this instance never sets its content and
        // leaves unbinder null.
        if (MyApplication.APP_STATUS != 1) {
            ActivityManager.getInstance().finishAllActivity();

            startActivity(new Intent(BaseActivity.this, LaunchActivity.class));
            finish();

            return;
        }
        this.mContext = this;
        mActivity = this;
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }

        // The layout must be inflated before ButterKnife binds, since binding looks the views up
        // in it.
        setContentView(getLayoutResourceId());
        ARouter.getInstance().inject(this);

        ActivityManager.getInstance().addActivity(mActivity);
        unbinder = ButterKnife.bind(mActivity);

        // Runs before the subclass hooks, so initToolbar or initData can override the white,
        // light-icon status bar.
        initStatusBar();
        initToolbar();//初始化通用标题栏

        initData();
    }

    private void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }

        ActivityManager.getInstance().removeActivity(mActivity);
        // unbinder is null when onCreate took the early return.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showLoading(String loadingText) {
        String text;
        // A null or empty text falls back to the default loading label.
        if (TextUtils.isEmpty(loadingText)) {
            text = "加载中...";
        } else {
            text = loadingText;
        }

        // Each call builds and shows a new popup that the back key can dismiss but a touch outside
        // cannot.
        loadingPopup = (LoadingPopupView) new XPopup.Builder(mContext)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .animationDuration(50)
                .asLoading(text)
                .show();
    }

    public boolean isShowLoading() {
        return loadingPopup != null && loadingPopup.isShow();
    }

    public void setProgress(float progress) {
        // Exactly 100 hides the popup. Any other value retitles a showing popup, for example 42.5f
        // becomes "42.5%" and 42f becomes "42.0%". With no popup showing, a default one opens, and
        // the number appears only on the next call.
        if (progress == 100) {
            hideLoading();
        } else {
            if (loadingPopup != null && loadingPopup.isShow()) {
                loadingPopup.setTitle(String.format(Locale.CHINA, "%s%s", progress, "%"));
            } else {
                showLoading("");
            }
        }
    }

    /**
     * The reference is kept after dismissal; isShowLoading then depends on isShow() to report
     * false.
     */
    public void hideLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    public static void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * 展示默认提示对话框
     *
     * @param content         提示内容
     * @param confirmText     确定按钮文字
     * @param confirmListener 确定按钮监听
     */
    public void showTipDialog(String content, String confirmText, OnConfirmListener confirmListener) {
        // Goes through the six-argument overload with the default cancel label, no cancel listener
        // and false, which then adds the default title.
        showTipDialog(content, "取消", confirmText, confirmListener, null, false);
    }

    /**
     * Keeps the caller's title and uses the default cancel label.
     */
    public void showTipDialog(String title, String content, String confirmText, OnConfirmListener confirmListener) {
        showTipDialog(title, content, "取消", confirmText, confirmListener, null, false);
    }

    /**
     * 展示默认提示对话框
     *
     * @param content         提示内容
     * @param cancelText      取消按钮文字
     * @param confirmText     确定按钮文字
     * @param confirmListener 确定按钮监听
     * @param cancelListener  取消按钮监听
     */
    public void showTipDialog(String content, String cancelText, String confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        showTipDialog("提示", content, cancelText, confirmText, confirmListener, cancelListener, false);
    }

    /**
     * 展示默认提示对话框
     *
     * @param content         提示内容
     * @param cancelText      取消按钮文字
     * @param confirmText     确定按钮文字
     * @param confirmListener 确定按钮监听
     * @param cancelListener  取消按钮监听
     */
    public void showTipDialog(String content, String cancelText, String confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean cancelNeedLogin) {
        showTipDialog("提示", content, cancelText, confirmText, confirmListener, cancelListener, cancelNeedLogin);
    }

    /**
     * 展示默认提示对话框
     *
     * @param title           提示标题
     * @param content         提示内容
     * @param cancelText      取消按钮文字
     * @param confirmText     确定按钮文字
     * @param confirmListener 确定按钮监听
     * @param cancelListener  取消按钮监听
     */
    public void showTipDialog(String title, String content, String cancelText, String confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean cancelNeedLogin) {
        // Every default-layout overload ends in this two-button dialog built on mContext.
        new TipDialog(mContext, title, content, cancelText, confirmText, confirmListener, cancelListener, R.layout.layout_default_dialog).show();
    }

    /**
     * 展示单一提示对话框
     *
     * @param content         提示内容
     * @param confirmText     确定按钮文字
     * @param confirmListener 确定按钮监听
     */
    public void showSingleTipDialog(String content, String confirmText, OnConfirmListener confirmListener) {
        // The single-button layout gets an empty cancel label and no cancel listener.
        new TipDialog(mContext, "提示", content, "", confirmText, confirmListener, null, R.layout.layout_single_dialog).show();
    }

    /**
     * 展示单一提示对话框
     *
     * @param content         提示内容
     * @param confirmText     确定按钮文字
     * @param confirmListener 确定按钮监听
     */
    public void showSingleTipDialog(String content, String confirmText, boolean cancelNeedLogin, OnConfirmListener confirmListener) {
        // Unlike the default-layout path, this overload hands cancelNeedLogin to the TipDialog
        // constructor.
        new TipDialog(mContext, cancelNeedLogin, "提示", content, "", confirmText, confirmListener, null, R.layout.layout_single_dialog).show();
    }

    /**
     * No-op here; subclasses override it to react.
     */
    public void onAudioMixingStateChanged() {

    }

    /**
     * Every user helper works on the preferences file named "user"; a missing key reads as "" or
     * 0.
     */
    protected void putUser(String key, String value) {
        SPUtils.getInstance("user").put(key, value);
    }

    protected void putUser(String key, int value) {
        SPUtils.getInstance("user").put(key, value);
    }

    public String getUser(String key) {
        return SPUtils.getInstance("user").getString(key, "");
    }

    protected int getUserInt(String key) {
        return SPUtils.getInstance("user").getInt(key, 0);
    }

    /**
     * Removes every key in the "user" file, not just one value.
     */
    protected void clearUser() {
        SPUtils.getInstance("user").clear();
    }

    /**
     * 关闭房间
     */
    public void userExitRoom(String roomId) {
        // Posts the room id to "room/close". Both outcomes hide the loading popup, but only
        // success posts a CreateRoomEvent carrying 2 and the chat id derived from the room id, and
        // then disconnects chat.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/close", "加载中...").addParam("room_id", roomId))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();

                        EventBus.getDefault().post(new CreateRoomEvent(2, ChatActivity.getImId(roomId)));
                        ChatUtils.getInstance().disconnectChat();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                    }
                });
    }

    protected void show(Bitmap bitmap, String roomBackgroundImage, String roomId) {
        try {
            // The room id and background are stored in process-wide fields before the window is
            // built, so they are set even if building fails.
            MyApplication.floatWindowRoomId = roomId;
            MyApplication.floatWindowRoomBackgroundImage = roomBackgroundImage;

            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_float_window, null);
            ImageView ivHead = inflate.findViewById(R.id.iv_head);

            ivHead.setImageBitmap(bitmap);
            // Close clears the shared fields, shows loading on the UI thread, asks the server to
            // close the room, leaves the RTC channel and destroys the window; the popup is hidden
            // later in userExitRoom's callback.
            inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
                MyApplication.isShowFloatWindow = false;
                MyApplication.floatWindowRoomId = "";
                MyApplication.floatWindowRoomBackgroundImage = "";

                runOnUiThread(() -> showLoading("加载中..."));

                userExitRoom(roomId);
                RtcEngineUtils.getInstance().leaveChannel();

                FloatWindow.destroy();
            });
            // Tapping the window body rejoins the same room, passing an empty string as the third
            // argument.
            inflate.setOnClickListener(v -> JoinRoomUtils.getAgoraToken(mActivity, roomId, "", roomBackgroundImage));

            // Built on the application context rather than this activity.
            FloatWindow
                    .with(getApplicationContext())
                    .setView(inflate)
                    .setY(1, 0.5f)
                    .setMoveType(3, 0, 0)
                    .setMoveStyle(300, new BounceInterpolator())
                    .setFilter(true)
                    .setDesktopShow(true)
                    .build();

            // Set only when build returns without throwing.
            MyApplication.isShowFloatWindow = true;
        } catch (Exception e) {
            // Failures are reported to the crash service and not rethrown, so callers never see
            // them.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Accepts a click when at least intervalMillis have passed, recording the time and returning
     * false; otherwise it toasts and returns true without moving the stamp. Example with the last
     * stamp at 1000 and an interval of 500: a click at 1400 returns true, and one at 1500 returns
     * false and moves the stamp to 1500. Because the stamp starts at 0, the first click always
     * passes.
     */
    public static boolean isFastClick(long intervalMillis) {
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentTime;
            return false;
        } else {
            showToast("操作太快了，放慢一点点吧~");

            return true;
        }
    }

    /**
     * Uses a 500 ms interval.
     */
    public static boolean isFastClick() {
        return isFastClick(500);
    }
}
