/* Stand-in for XPopup's BasePopupView (com.lxj.xpopup): the library is not served here; only the
 * members this app calls. The popup is a full-window FrameLayout added over the activity's decor
 * view, holding the content inflated from getImplLayoutId(); there are no animations. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder; defaults apply when the popup is shown without a builder. */
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show(), after the content is in place. */
    protected void onCreate() {
    }

    /** Simple class names of fragments hosted in this popup, removed when it is destroyed. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    public BasePopupView show() {
        Activity activity = findActivity();
        if (showing || activity == null) {
            return this;
        }
        if (!created && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            placeContent(lp);
            if (popupInfo.popupWidth > 0) {
                lp.width = popupInfo.popupWidth;
            }
            content.setLayoutParams(lp);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        // Back press reaches the popup as a key event while it has focus, and through the
        // activity's back dispatcher when onBackPressed() is called directly.
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
        }
        if (showing && popupInfo.autoOpenSoftInput && popupInfo.autoFocusEditText) {
            EditText editText = firstEditText(this);
            if (editText != null && editText.requestFocus()) {
                inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return this;
    }

    /** Positions the content inside the full-window popup; centered by default. */
    void placeContent(LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    public void dismiss() {
        dismissWith(null);
    }

    /** Removes the popup, then runs afterDismiss. */
    public void dismissWith(Runnable afterDismiss) {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (popupInfo.autoOpenSoftInput) {
            inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            // Focus goes back to the popup below, if any, so it gets the next back key.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BasePopupView) {
                    parent.getChildAt(i).requestFocus();
                    break;
                }
            }
        }
        if (popupInfo.isDestroyOnDismiss) {
            removeInternalFragments();
        }
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches outside the content dismiss the popup when allowed; all touches stop here. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside
                && !isOnContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true;
    }

    private void handleBack() {
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    private boolean isOnContent(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity();
        if (names == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (names.contains(fragment.getClass().getSimpleName())) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
