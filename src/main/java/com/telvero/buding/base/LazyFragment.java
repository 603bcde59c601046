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

/**
 * Defers initData until the fragment is first resumed while not hidden, so pager pages and hidden
 * tabs load only when first shown.
 */
public abstract class LazyFragment extends Fragment {
    protected Context mContext;
    protected View mConvertView;
    protected Unbinder unbind;
    protected LayoutInflater mInflater;
    protected Resources mResources;
    /**
     * Tracks whether initData has run for the current view.
     */
    private boolean isLoaded = false;
    public FragmentActivity mActivity;
    /**
     * Static, so the window is shared by all LazyFragment instances.
     */
    private static long lastClickTime;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Context fields are set on attach, so they are ready long before the deferred initData.
        mContext = activity;
        mActivity = getActivity();
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConvertView = inflater.inflate(getLayoutID(), container, false);
        unbind = ButterKnife.bind(this, mConvertView);

        // getArgument runs at view creation, well before initData, so arguments are read even if
        // loading is deferred.
        getArgument();

        return mConvertView;
    }

    public void getArgument() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs at most once per view. A fragment hidden at resume is skipped here and loads once it
        // is shown (onHiddenChanged) or on a later onResume while visible.
        if (!isLoaded && !isHidden()) {
            initData();
            isLoaded = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A tab shown with a show transaction gets no onResume, so it loads here on first show.
        if (!hidden && !isLoaded && isResumed()) {
            initData();
            isLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }

        // Resetting lets initData run again once the view is recreated and resumed.
        isLoaded = false;
    }

    /**
     * 子类必须要实现的方法
     *
     * @return 返回子类要显示的布局的 resource id
     */
    protected abstract int getLayoutID();

    protected abstract void initData();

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
        new TipDialog(mContext, "提示", content, "", confirmText, confirmListener, null, R.layout.layout_single_dialog).show();
    }

    protected void putUser(String key, String value) {
        SPUtils.getInstance("user").put(key, value);
    }

    protected void putUser(String key, int value) {
        SPUtils.getInstance("user").put(key, value);
    }

    protected boolean containsUser(String key) {
        return SPUtils.getInstance("user").contains(key);
    }

    protected void removeUser(String key) {
        SPUtils.getInstance("user").remove(key);
    }

    /**
     * Missing keys read as "", and getUserInt reads them as 0.
     */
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
     * Fixed 500 ms window, e.g. clicks at 0, 300 and 600 ms give accept, reject, accept. Rejected
     * clicks do not move lastClickTime.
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
