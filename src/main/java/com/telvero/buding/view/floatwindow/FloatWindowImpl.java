/*
 * Turns the builder's settings into WindowManager.LayoutParams and holds them for the window's
 * lifetime. The params object is the shared state: the drag listener and the edge-snap animator
 * both write its x and y, then push it through update(). The added flag records whether the view
 * is attached to the WindowManager. show() attaches the view only once, update() is skipped while
 * the view is detached, and dismiss() detaches it. The animator field is shared as well, so a new
 * touch or a dismiss can stop a snap that is still running.
 */
package com.telvero.buding.view.floatwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The window behind FloatWindow: an overlay view added to the WindowManager and moved by
 * dragging. hide() and show() only toggle the view; dismiss() removes it.
 */
class FloatWindowImpl implements IFloatWindow {
    private final FloatWindow.B b;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;
    private ValueAnimator animator;

    FloatWindowImpl(FloatWindow.B b) {
        this.b = b;
        this.windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);

        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on; earlier versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and back presses still go to the app underneath. Not touch-modal,
        // so touches outside the window pass through to whatever lies behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START|TOP gravity, x and y are pixel offsets from the screen's top-left corner, and
        // the drag and snap code write them directly.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window starts at the left edge, inset by the left slide margin.
        params.x = b.slideLeftMargin;
        DisplayMetrics metrics = b.context.getResources().getDisplayMetrics();
        int base = b.screenTypeY == FloatWindow.SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels;
        // For example, with the height as base, a 2000px screen and a ratio of 0.3 place the top
        // at y = 600.
        params.y = (int) (base * b.ratioY);

        // A fixed window gets no touch listener, so it never moves and every touch goes to the
        // view's own handlers.
        if (b.moveType != FloatWindow.MOVE_FIXED) {
            initTouch();
        }
    }

    @Override
    public void show() {
        // The flag keeps a later show() from adding the view a second time; after the first call,
        // show() only makes the view visible again.
        if (!added) {
            windowManager.addView(b.view, params);
            added = true;
        }
        b.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // The view stays attached, so its params and position are kept for the next show().
        b.view.setVisibility(View.GONE);
    }

    void dismiss() {
        // Stops a running snap, whose update listener would otherwise keep trying to lay out a
        // view that is being removed.
        if (animator != null) {
            animator.cancel();
        }
        if (added) {
            windowManager.removeViewImmediate(b.view);
            added = false;
        }
    }

    /**
     * A drag starts once the finger moves past the touch slop; until then the touch goes to the
     * view, so taps still click. With the slide type the window snaps to the nearer side on
     * release.
     */
    private void initTouch() {
        int touchSlop = ViewConfiguration.get(b.context).getScaledTouchSlop();
        b.view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The drag is measured from these start values using raw screen
                        // coordinates, which do not shift as the window itself moves.
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        // A new touch during a snap stops it, so the finger takes over from
                        // wherever the window currently is.
                        if (animator != null) {
                            animator.cancel();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once the finger passes the slop, moved stays true for the rest of the
                        // gesture.
                        if (!moved && Math.hypot(dx, dy) > touchSlop) {
                            moved = true;
                        }
                        if (moved) {
                            // For example, startX 40 with the finger 120px to the right gives x =
                            // 160.
                            params.x = (int) (startX + dx);
                            params.y = (int) (startY + dy);
                            update();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (moved && b.moveType == FloatWindow.MOVE_SLIDE) {
                            slideToEdge();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true once moving means the view's own handler no longer receives the
                // drag events, so a drag does not also act as a click.
                return moved;
            }
        });
    }

    private void slideToEdge() {
        int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
        // The window's centre is compared with half the screen width. On a 1080px screen, a 200px
        // view at x = 500 has its centre at 600, so it snaps right to 1080 - 200 - rightMargin.
        int center = params.x + b.view.getWidth() / 2;
        int endX = center < screenWidth / 2
                ? b.slideLeftMargin
                : screenWidth - b.view.getWidth() - b.slideRightMargin;
        // The animation runs from the current x, and each frame writes params.x and pushes it
        // through update().
        animator = ValueAnimator.ofInt(params.x, endX);
        animator.setDuration(b.duration);
        if (b.interpolator != null) {
            animator.setInterpolator(b.interpolator);
        }
        animator.addUpdateListener(animation -> {
            params.x = (int) animation.getAnimatedValue();
            update();
        });
        animator.start();
    }

    private void update() {
        // updateViewLayout needs an attached view, so the call is skipped before show() and after
        // dismiss().
        if (added) {
            windowManager.updateViewLayout(b.view, params);
        }
    }
}
