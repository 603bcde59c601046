package com.telvero.buding.host;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's finger, keyboard, eyes and patience: a tap clicks a view that takes clicks, otherwise
 * it lands, like a long press, where the view is drawn (it goes to whatever is on top there, as on a
 * phone); only what lies inside the window is seen, so the pages of a pager beside the current one
 * are not.
 */
public final class Touch {

    private Touch() {
    }

    /**
     * Taps the view: one with a click listener of its own is clicked; on any other (a text in a list
     * row, a card stack) a finger goes down on its centre, scrolled fully into sight, and lifts.
     */
    public static void tap(Phone phone, View view) {
        if (view == null) throw new IllegalArgumentException("nothing to tap");
        if (view.hasOnClickListeners()) {
            view.performClick();
            phone.settle();
        } else {
            press(phone, view, 0);
        }
    }

    /** Holds a finger on the view's centre past the long-press time, then lifts it. */
    public static void longPress(Phone phone, View view) {
        if (view == null) throw new IllegalArgumentException("nothing to long-press");
        press(phone, view, 800);
    }

    /** Real time passes: the user waits (for what reads the wall clock, not the app's time). */
    public static void pause(long ms) {
        if (ms <= 0) return;
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The keyboard's action key (search, send, done...: what the text field asks the keyboard
     * for), pressed while typing in this text field.
     */
    public static void actionKey(Phone phone, String idName) {
        View field = phone.reach(idName);
        if (!(field instanceof EditText)) throw new IllegalArgumentException("no text field: " + idName);
        field.requestFocus();
        int action = ((EditText) field).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((EditText) field).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        phone.settle();
    }

    /**
     * A finger goes down on the view's centre, scrolled into sight, and moves quickly that way (left
     * or right two thirds of the screen's width, up or down a third of its height), then lifts: it
     * turns a page (of the innermost pager under it), throws a card, scrolls a list, or at a list's
     * top (down) or end (up) pulls it to refresh or to load more.
     */
    public static void swipe(Phone phone, View view, String direction) {
        if (view == null) throw new IllegalArgumentException("nothing to swipe");
        intoSight(phone, view);
        float dx = 0;
        float dy = 0;
        switch (direction) {
            case "left": dx = -1; break;
            case "right": dx = 1; break;
            case "up": dy = -1; break;
            case "down": dy = 1; break;
            default: throw new IllegalArgumentException("swipe left, right, up or down, not " + direction);
        }
        View window = view.getRootView();
        dx *= window.getWidth() * 2 / 3f;
        dy *= window.getHeight() / 3f;
        float[] at = centre(view);
        float x = at[0];
        float y = at[1];
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 170, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        phone.settle();
    }

    /** The user scrolls the view fully into sight if part of it is hidden (below a list's or a page's fold). */
    static void intoSight(Phone phone, View view) {
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            phone.settle(0);
        }
    }

    /** The view's centre in its window. */
    static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void press(Phone phone, View view, long holdMs) {
        intoSight(phone, view);
        float[] at = centre(view);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        if (holdMs > 0) phone.waitMs(holdMs);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        phone.settle();
    }

    /**
     * Lets app time pass, a tenth of a second at a time, until the view with this id name shows the
     * text: a running timer, as the user watches it (a running animation moves the app's clock on too).
     */
    public static void waitFor(Phone phone, String idName, String shown) {
        String now = "";
        for (int i = 0; i < 200; i++) {
            now = String.valueOf(((TextView) phone.find(idName)).getText());
            if (now.equals(shown)) return;
            phone.waitMs(100);
        }
        throw new AssertionError(idName + " shows \"" + now + "\", not \"" + shown + "\"");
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
        for (Dialog dialog : phone.dialogs()) roots.add(dialog.getWindow().getDecorView());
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
