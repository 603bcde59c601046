/* Stand-in for FloatingX's ScopeHelper (com.petterp.floatingx.assist.helper): the library is not
   served here; only the members this app calls. toControl(activity) gives a control whose show()
   adds a draggable floating view (the layout inside a frame) to the activity's content; after a
   drag it settles at the nearer side edge. hide() detaches it and keeps it for the next show(). */
package com.petterp.floatingx.assist.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.IFxScrollListener;
import com.petterp.floatingx.listener.control.IFxControl;

public class ScopeHelper {
    private final Builder b;

    private ScopeHelper(Builder builder) {
        b = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public IFxControl toControl(Activity activity) {
        return new Control(activity);
    }

    public static class Builder {
        private int layoutId;
        private long clickInterval;
        private View.OnClickListener clickListener;
        private IFxScrollListener scrollListener;
        private FxGravity gravity = FxGravity.LEFT_OR_CENTER;
        private boolean enableAnimation;
        private float marginTop, marginLeft, marginBottom, marginRight;

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Clicks closer together than time ms are dropped. */
        public Builder setOnClickListener(long time, View.OnClickListener listener) {
            clickInterval = time;
            clickListener = listener;
            return this;
        }

        public Builder setScrollListener(IFxScrollListener listener) {
            scrollListener = listener;
            return this;
        }

        /**
         * The gravity is stored but show() never reads it. The view always starts at the start
         * edge, vertically centred, whereas FloatingX places the view by the gravity that was set.
         */
        public Builder setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setEnableAnimation(boolean enable) {
            enableAnimation = enable;
            return this;
        }

        /** Margins (px) the view keeps from the content edges. */
        public Builder setBorderMargin(float t, float l, float b, float r) {
            marginTop = t;
            marginLeft = l;
            marginBottom = b;
            marginRight = r;
            return this;
        }

        public ScopeHelper build() {
            return new ScopeHelper(this);
        }
    }

    private class Control implements IFxControl {
        private final Activity activity;
        private FxView view;

        Control(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void show() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) return;
            if (view == null) {
                view = new FxView(activity);
                LayoutInflater.from(activity).inflate(b.layoutId, view, true);
            }
            if (view.getParent() == null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL;
                lp.leftMargin = (int) b.marginLeft;
                content.addView(view, lp);
            }
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @Override
        public View getView() {
            return view;
        }
    }

    private class FxView extends FrameLayout {
        private final int touchSlop;
        private float downRawX, downRawY, startX, startY;
        private boolean dragging;
        private long lastClick;

        FxView(Activity activity) {
            super(activity);
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            setOnClickListener(v -> {
                long now = System.currentTimeMillis();
                if (b.clickListener != null && now - lastClick >= b.clickInterval) {
                    lastClick = now;
                    b.clickListener.onClick(v);
                }
            });
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (b.scrollListener != null) b.scrollListener.eventIng(ev);
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                if (b.scrollListener != null) b.scrollListener.down();
            }
            boolean handled = super.dispatchTouchEvent(ev);
            int action = ev.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    && b.scrollListener != null) {
                b.scrollListener.up();
            }
            return handled;
        }

        private boolean pastSlop(MotionEvent ev) {
            return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pastSlop(ev)) {
                dragging = true;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && pastSlop(ev)) dragging = true;
                    if (dragging) {
                        float x = clampX(startX + ev.getRawX() - downRawX);
                        float y = clampY(startY + ev.getRawY() - downRawY);
                        setX(x);
                        setY(y);
                        if (b.scrollListener != null) {
                            b.scrollListener.dragIng(ev, x, y);
                            b.scrollListener.dragIng(x, y);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        settle();
                    } else {
                        performClick();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) settle();
                    return true;
                default:
                    return true;
            }
        }

        private int parentWidth() {
            return getParent() instanceof View ? ((View) getParent()).getWidth() : getWidth();
        }

        private int parentHeight() {
            return getParent() instanceof View ? ((View) getParent()).getHeight() : getHeight();
        }

        private float clampX(float x) {
            float max = parentWidth() - getWidth() - b.marginRight;
            return Math.max(b.marginLeft, Math.min(x, max));
        }

        private float clampY(float y) {
            float max = parentHeight() - getHeight() - b.marginBottom;
            return Math.max(b.marginTop, Math.min(y, max));
        }

        /** Moves to the nearer side edge. */
        private void settle() {
            boolean toLeft = getX() + getWidth() / 2f < parentWidth() / 2f;
            float x = toLeft ? b.marginLeft : parentWidth() - getWidth() - b.marginRight;
            if (b.enableAnimation) {
                animate().x(x).setDuration(200).start();
            } else {
                setX(x);
            }
        }
    }
}
