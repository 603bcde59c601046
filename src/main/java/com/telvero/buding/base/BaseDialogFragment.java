/*
 * Base for dialog fragments. onCreate applies a fixed style; onCreateView inflates the subclass
 * layout, binds views and calls getArgument; onViewCreated fills the context fields, optionally
 * registers with EventBus and calls initData; onStart enables cancel on outside touch and captures
 * the window. onDestroyView unbinds the views and unregisters. It also carries tip-dialog,
 * "user"-preferences and 500 ms fast-click helpers like the activity base.
 */
package com.telvero.buding.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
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

public abstract class BaseDialogFragment extends DialogFragment {
    protected FragmentActivity mActivity;
    protected Window mWindow;
    protected Context mContext;
    protected View mConvertView;
    /**
     * Set in onCreateView and released in onDestroyView, which assumes the view was created.
     */
    protected Unbinder unbind;
    protected LayoutInflater mInflater;
    protected Resources mResources;
    private static long lastClickTime;

    /**
     * Empty hook called right after binding, before initData, for subclasses to read arguments
     * into fields.
     */
    public void getArgument() {

    }

    /**
     * 子类必须要实现的方法
     *
     * @return 返回子类要显示的布局的 resource id
     */
    protected abstract int getLayoutID();

    protected abstract void initData();

    /**
     * Asked both in onViewCreated (register) and in onDestroyView (unregister), so it must give
     * the same answer each time.
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the style applies to it.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConvertView = inflater.inflate(getLayoutID(), container, false);
        unbind = ButterKnife.bind(this, mConvertView);
        // Runs inside onCreateView, before mContext and mActivity are first set in onViewCreated,
        // so an override must not rely on them the first time.
        getArgument();

        return mConvertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These fields are filled here, so initData is the first hook that can use them.
        mContext = getContext();
        mActivity = getActivity();
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // mWindow stays null until this point, so subclass code that styles the window must run
        // from onStart on.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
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
        // Builds on mContext, so it works only after onViewCreated has run.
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
     * Tells an absent key apart from a stored "" or 0, which getUser and getUserInt cannot do.
     */
    protected boolean containsUser(String key) {
        return SPUtils.getInstance("user").contains(key);
    }

    protected void removeUser(String key) {
        SPUtils.getInstance("user").remove(key);
    }

    protected String getUser(String key) {
        return SPUtils.getInstance("user").getString(key, "");
    }

    protected int getUserInt(String key) {
        return SPUtils.getInstance("user").getInt(key, 0);
    }

    protected void clearUser() {
        SPUtils.getInstance("user").clear();
    }

    /**
     * Keeps its own static stamp, separate from the other base classes, with a fixed 500 ms gap: a
     * second click 300 ms after an accepted one toasts and returns true.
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
