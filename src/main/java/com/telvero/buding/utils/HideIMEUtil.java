/*
 * Makes a tap outside the focused view close the soft keyboard. wrap takes the first child of a
 * container and re-parents it into an AutoHideIMEFrameLayout. The container is the activity's
 * content frame or a fragment view's parent. On each ACTION_DOWN the wrapper checks the touch
 * against the on-screen bounds of the activity's focused view, then passes the event on as usual.
 */
package com.telvero.buding.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;

public class HideIMEUtil {

    public static void wrap(@NonNull Activity activity) {
        // android.R.id.content holds the layout set with setContentView, so there is a child to
        // wrap only after the content view is set.
        View content = activity.findViewById(android.R.id.content);
        wrap((ViewGroup) content);
    }

    public static void wrap(@NonNull Fragment fragment) {
        View content = fragment.getView();
        // Wraps child 0 of the fragment view's parent, so the fragment's view must already exist.
        wrap((ViewGroup) content.getParent());
    }

    public static void wrap(@Nullable ViewGroup searchContent) {
        View content = searchContent.getChildAt(0);
        // remove content
        searchContent.removeView(content);
        // The child is detached first because a view that still has a parent cannot be added to
        // another one. Only the width and height of its layout params are reused for the wrapper.
        ViewGroup.LayoutParams originalLayoutParams = content.getLayoutParams();

        // wrap content to AutoHideIMEFrameLayout
        AutoHideIMEFrameLayout autoHideIMERelativeLayout = new AutoHideIMEFrameLayout(content.getContext());
        autoHideIMERelativeLayout.addView(content);
        searchContent.addView(autoHideIMERelativeLayout, new ViewGroup.LayoutParams(
                originalLayoutParams.width, originalLayoutParams.height));
    }

    static class AutoHideIMEFrameLayout extends FrameLayout {

        public AutoHideIMEFrameLayout(@NonNull Context context) {
            super(context);
        }

        public AutoHideIMEFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public AutoHideIMEFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only the start of a gesture is checked, and the event is still dispatched normally,
            // so the touched view receives the tap.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                Context context = this.getContext();
                if (context instanceof Activity) {
                    View focusView = ((Activity) context).getCurrentFocus();
                    if (focusView != null && shouldHideInputMethod(focusView, ev)) {
                        KeyboardUtils.hideSoftInput(focusView);
                    }
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }

            return super.dispatchTouchEvent(ev);
        }

        private boolean shouldHideInputMethod(@NonNull View focusView, @NonNull MotionEvent clickEvent) {
            Rect focusRect = new Rect();
            int[] location = new int[2];
            focusView.getLocationOnScreen(location); // get focus view bounds on screen
            // Both sides use screen coordinates. For example, a field at (0,300) sized 1080x120
            // spans y 300 to 420, so a tap at raw y 500 hides the keyboard.
            focusRect.set(location[0], location[1],
                    location[0] + focusView.getWidth(), location[1] + focusView.getHeight());

            // is click outside focus view
            return !focusRect.contains((int) clickEvent.getRawX(), (int) clickEvent.getRawY());
        }
    }
}
