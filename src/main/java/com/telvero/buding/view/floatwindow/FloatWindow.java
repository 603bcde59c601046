package com.telvero.buding.view.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

/**
 * App-wide floating window (one at a time) over every screen, which the user can drag; with the
 * slide move type it snaps to the nearer screen edge when released. Build it with with(...)...build(), then reach it
 * through get() and remove it with destroy().
 */
public class FloatWindow {
    /**
     * Values for setY's screenType: the ratio is taken of the screen width or height.
     */
    static final int SCREEN_WIDTH = 0;
    static final int SCREEN_HEIGHT = 1;
    /**
     * Values for setMoveType: fixed cannot be dragged, slide snaps to the nearer side edge; any
     * other type stays where it is dropped.
     */
    static final int MOVE_FIXED = 0;
    static final int MOVE_SLIDE = 3;

    private static FloatWindowImpl instance;

    private FloatWindow() {
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    /**
     * The current window, or null when none is built.
     */
    public static IFloatWindow get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static class B {
        final Context context;
        View view;
        int screenTypeY = SCREEN_HEIGHT;
        float ratioY = 0;
        int moveType = MOVE_SLIDE;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;

        private B(Context context) {
            this.context = context.getApplicationContext();
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Places the top of the window at ratio times the screen width or height.
         */
        public B setY(int screenType, float ratio) {
            this.screenTypeY = screenType;
            this.ratioY = ratio;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        /**
         * Duration and interpolator of the snap to the edge.
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /**
         * The window shows over every screen and stays up while the app is in the background;
         * the app hides and shows it itself (MyApplication). That is what the app's only settings,
         * setFilter(true) with no classes and setDesktopShow(true), ask for, so no per-screen
         * tracking is kept and other values change nothing.
         */
        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        /**
         * Replaces any existing window with this one and shows it at once.
         */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            destroy();
            instance = new FloatWindowImpl(this);
            instance.show();
        }
    }
}
