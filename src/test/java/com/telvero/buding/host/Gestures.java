package com.telvero.buding.host;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** The user's long press, which Phone does not offer: a finger held on a view, then lifted. */
public final class Gestures {

    private Gestures() {
    }

    /** Holds a finger on the middle of the visible view with this id or text past the long-press time. */
    public static void longPress(Phone phone, String target) {
        View view = phone.find(target);
        if (view == null) {
            throw new IllegalArgumentException("nothing to long-press: " + target);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        Activity activity = phone.top();
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        phone.waitMs(ViewConfiguration.getLongPressTimeout() + 200);
        long up = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        phone.settle();
    }
}
