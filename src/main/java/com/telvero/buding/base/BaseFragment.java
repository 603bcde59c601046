/*
 * Base for fragments. onAttach fills the context fields and may register with EventBus;
 * onCreateView inflates the subclass layout, binds views and calls getArgument; onViewCreated
 * registers again if needed, then calls initData. onDestroyView unbinds and unregisters, so each
 * new view goes through registration and initData again. It also carries tip-dialog,
 * "user"-preferences and 500 ms fast-click helpers.
 */
package com.telvero.buding.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.telvero.buding.R;
import com.telvero.buding.dialog.TipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater mInflater;
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View mConvertView;

    protected Unbinder unbind;
    protected Resources mResources;
    /**
     * Static, so all BaseFragment instances share one click stamp.
     */
    private static long lastClickTime;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The attached activity serves as mContext, which is set before onCreateView, so
        // getArgument and initData can use it.
        mContext = activity;
        mActivity = getActivity();
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
        // Registration happens on attach and again when the view is recreated; the matching unregister is in onDestroyView.
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConvertView = inflater.inflate(getLayoutID(), container, false);
        unbind = ButterKnife.bind(this, mConvertView);

        getArgument();

        return mConvertView;
    }

    public void getArgument() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids a second register after onAttach already registered, since
        // EventBus rejects a duplicate registration.
        if (isRegisterEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs on every view creation, for example on return from the back stack, not only once
        // per fragment.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind comes from onCreateView, so this assumes a view was created.
        unbind.unbind();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 子类必须要实现的方法
     *
     * @return 返回子类要显示的布局的 resource id
     */
    protected abstract int getLayoutID();

    protected abstract void initData();

    /**
     * Subclasses return true to receive events; registration and unregistration both ask again.
     */
    protected boolean isRegisterEvent() {
        return false;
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
        // and false, which adds the default title.
        showTipDialog(content, "取消", confirmText, confirmListener, null, false);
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
        showTipDialog(content, cancelText, confirmText, confirmListener, cancelListener, false);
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
        // Every default-layout overload ends in this two-button dialog on mContext.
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
        // Single-button layout with an empty cancel label and no cancel listener.
        new TipDialog(mContext, "提示", content, "", confirmText, confirmListener, null, R.layout.layout_single_dialog).show();
    }

    /**
     * All user helpers use the "user" preferences file; a missing key reads as "" or 0.
     */
    protected void putUser(String key, String value) {
        SPUtils.getInstance("user").put(key, value);
    }

    protected void putUser(String key, int value) {
        SPUtils.getInstance("user").put(key, value);
    }

    /**
     * Tells an absent key apart from a stored "" or 0.
     */
    protected boolean containsUser(String key) {
        return SPUtils.getInstance("user").contains(key);
    }

    protected void removeUser(String key) {
        SPUtils.getInstance("user").remove(key);
    }

    public String getUser(String key) {
        return SPUtils.getInstance("user").getString(key, "");
    }

    protected int getUserInt(String key) {
        return SPUtils.getInstance("user").getInt(key, 0);
    }

    protected void clearUser() {
        SPUtils.getInstance("user").clear();
    }

    /**
     * Accepts a click only 500 ms or more after the last accepted one: with the last at 2000, a
     * click at 2300 toasts and returns true, and one at 2500 returns false and moves the stamp.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 500) {
            lastClickTime = time;
            return false;
        } else {
            showToast("操作太快了，放慢一点点吧~");
            return true;
        }
    }
}
