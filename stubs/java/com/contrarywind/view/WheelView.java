/* Stand-in for Android-PickerView's WheelView (com.contrarywind.view): the library is not served
   here; only the members this app calls (plus what the pickers use). A vertical wheel of the
   adapter's items: drag or fling to scroll, tap an item to move to it; when the wheel settles
   the OnItemSelectedListener gets the centred index. Inflatable from XML. */
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private String label;
    private boolean centerLabel = true;
    /** Scroll position in items: the item at round(position) is centred. */
    private float position;
    private float lastY, downY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getCount();
        if (!cyclic && position > count - 1) position = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        if (animator != null) animator.cancel();
        position = currentItem;
        invalidate();
    }

    public final int getCurrentItem() {
        return normalize(Math.round(position));
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: the label is drawn on the centred item only; false: on every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = getCount();
        if (count == 0) return 0;
        if (cyclic) return ((index % count) + count) % count;
        return Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        return (textHeight > 0 ? textHeight : centerPaint.getTextSize()) * lineSpacingMultiplier;
    }

    private String itemText(int index, boolean centred) {
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            text = String.format(java.util.Locale.getDefault(), "%02d", (Integer) item);
        } else {
            text = String.valueOf(item);
        }
        if (label != null && (centred || !centerLabel)) text += label;
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        float maxWidth = 0;
        for (int i = 0; i < count; i++) {
            maxWidth = Math.max(maxWidth, centerPaint.measureText(itemText(i, true)));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Items are drawn flat and evenly spaced in this stub, without the library's curved, shrinking
     * wheel effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = getCount();
        if (count == 0) return;
        int center = Math.round(position);
        float fraction = position - center;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        int half = visibleCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = center + k;
            if (cyclic) {
                index = normalize(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (k - fraction) * itemHeight;
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(itemText(index, k == 0), getWidth() / 2f, baseline, k == 0 ? centerPaint : outerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        if (count == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                lastY = downY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position -= (event.getY() - lastY) / itemHeight();
                if (!cyclic) position = Math.max(0, Math.min(position, count - 1));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    target = Math.round(position + (event.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    target = Math.round(position - velocityTracker.getYVelocity() * 0.3f / itemHeight());
                }
                if (!cyclic) target = Math.max(0, Math.min(target, count - 1));
                velocityTracker.recycle();
                velocityTracker = null;
                smoothScrollTo(target);
                break;
        }
        return true;
    }

    private void smoothScrollTo(float target) {
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration((long) Math.min(600, 150 + Math.abs(target - position) * 60));
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                position = Math.round(position);
                invalidate();
                if (listener != null) listener.onItemSelected(getCurrentItem());
            }
        });
        animator.start();
    }
}
