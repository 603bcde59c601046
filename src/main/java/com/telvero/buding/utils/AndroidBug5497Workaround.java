/*
 * Keeps an activity's content view sized to the part of the window that is still visible, so the
 * on-screen keyboard shrinks the content instead of covering it. assistActivity is the only entry
 * point. It runs the private constructor, which attaches a global layout listener to the first
 * child of the content frame. On every layout pass the listener recomputes the usable height and,
 * only when it changed, rewrites that child's layout height and requests a new layout. The last
 * height seen is kept in a field, so repeated passes at the same height do nothing.
 */
package com.telvero.buding.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets the child's height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;

    /**
     * The new instance is reachable only through the listener it registers, which keeps it alive.
     * The content view must already be set, otherwise the content frame has no child at index 0.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // These are the same params object the child uses, so changing their height and then
        // calling requestLayout resizes the child.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard is assumed shown when more than a quarter of the root height is hidden.
            // Example: root 2000, usable 1200, difference 800 > 500, so the height becomes 1200.
            // With usable 1900 the difference is 100, so the height goes back to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // The height is stored only after a change is applied, so an unchanged height skips
            // the resize branch entirely.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        //状态栏高度
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(r);
        // The decor view's visible frame starts below the status bar, so its top gives the status
        // bar height.
        int statusBarH = r.top;
        //除去软键盘后的可见区域
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The status bar height is added back because the root height compared against it includes
        // that strip. Example: top 60, bottom 1200 gives 1140 + 60 = 1200.
        return (r.bottom - r.top) + statusBarH;
    }
}
