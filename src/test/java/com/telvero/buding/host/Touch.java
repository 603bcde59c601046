package com.telvero.buding.host;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * The user's finger and eyes on exact spots of the screen: a tap or long press lands where a view
 * is drawn (it goes to whatever is on top there, as on a phone), and only what lies inside the
 * window is seen, so the pages of a pager beside the current one are not.
 */
public final class Touch {

    private Touch() {
    }

    /** Scrolls the view fully into sight, then puts a finger down on its centre and lifts it. */
    public static void tap(Phone phone, View view) {
        press(phone, view, 0);
    }

    public static void longPress(Phone phone, View view) {
        press(phone, view, 800);
    }

    private static void press(Phone phone, View view, long holdMs) {
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            phone.settle();
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMs > 0) phone.waitMs(holdMs);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        phone.settle();
    }

    /** The view with this id name in the list row (or card) that shows this text on screen. */
    public static View inRow(Phone phone, String text, String idName) {
        View shown = seen(phone, text);
        if (shown == null) throw new IllegalArgumentException("not on screen: " + text);
        int id = shown.getResources().getIdentifier(idName, "id", shown.getContext().getPackageName());
        for (View row = shown; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View found = row.findViewById(id);
            if (found != null && found.isShown()) return found;
        }
        throw new IllegalArgumentException("no " + idName + " beside " + text);
    }

    /**
     * The first text view on screen showing this text (exactly, else as a part); else one the user
     * finds by scrolling down, then up, a list or page.
     */
    public static View seen(Phone phone, String text) {
        for (int direction : new int[]{1, -1}) {
            for (int scrolls = 0; scrolls < 30; scrolls++) {
                for (boolean onScreen : new boolean[]{true, false}) {
                    List<TextView> all = new ArrayList<>();
                    for (View root : roots(phone)) collect(root, all, onScreen);
                    for (TextView view : all) if (view.getText().toString().equals(text)) return view;
                    for (TextView view : all) if (view.getText().toString().contains(text)) return view;
                }
                if (!scroll(phone, direction)) break;
            }
        }
        return null;
    }

    /** Swipes the first list or page on screen that has more that way (1 down, -1 up). */
    private static boolean scroll(Phone phone, int direction) {
        List<View> scrollable = new ArrayList<>();
        for (View root : roots(phone)) scrollables(root, direction, scrollable);
        for (View view : scrollable) {
            view.scrollBy(0, direction * Math.max(1, view.getHeight() * 2 / 3));
            phone.settle();
            return true;
        }
        return false;
    }

    private static void scrollables(View view, int direction, List<View> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view.canScrollVertically(direction)) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrollables(group.getChildAt(i), direction, out);
        }
    }

    /** Every text on screen, in order. */
    public static List<String> texts(Phone phone) {
        List<TextView> all = new ArrayList<>();
        for (View root : roots(phone)) collect(root, all, true);
        List<String> texts = new ArrayList<>();
        for (TextView view : all) if (view.getText().length() > 0) texts.add(view.getText().toString());
        return texts;
    }

    private static List<View> roots(Phone phone) {
        List<View> roots = new ArrayList<>();
        if (phone.top() != null) roots.add(phone.top().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static void collect(View view, List<TextView> out, boolean onScreen) {
        if (!view.isShown()) return;
        if (view instanceof TextView && (!onScreen || view.getGlobalVisibleRect(new Rect()))) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, onScreen);
        }
    }
}
