/*
 * Draws two arcs over the same square: a full-circle track and a sweep whose length is
 * proportional to the progress field. The constructor sets up both stroke paints once. onDraw
 * recomputes the square from the current size and padding on every pass, so the ring follows
 * resizes without extra code. Both setProgress overloads write the same progress field and call
 * invalidate, and a ValueAnimator drives the animated overload. Each new call cancels the previous
 * animator first, so only one animation ever writes the value.
 */
package com.telvero.buding.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring on a 0-100 scale. The ring starts at 12 o'clock and fills clockwise over
 * a faint full-circle track.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private int progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 4dp converted to pixels; at a density of 2.0 it is 8px wide.
        float strokeWidth = 4 * getResources().getDisplayMetrics().density;

        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the arc rectangle is inset by half the stroke width
        // to keep the whole ring inside the square.
        float half = progressPaint.getStrokeWidth() / 2;
        // The side is the smaller content dimension, so the ring stays round; with 200x100 of
        // content the side is 100, and the left offset becomes 50 to centre it.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        rectF.set(left + half, top + half, left + size - half, top + size - half);

        canvas.drawArc(rectF, 0, 360, false, backPaint);
        // The sweep is 360 * progress / 100 degrees from -90 (the top); progress 25 sweeps 90
        // degrees, ending at 3 o'clock.
        canvas.drawArc(rectF, -90, 360f * progress / 100, false, progressPaint);
    }

    /**
     * Sets the progress at once; values are clamped to 0-100. A running animation is stopped.
     */
    public void setProgress(int progress) {
        if (animator != null) {
            // Without the cancel, a running animation would keep writing progress and overwrite
            // the value set here.
            animator.cancel();
        }
        this.progress = clamp(progress);
        invalidate();
    }

    /**
     * Animates from the current progress to the new one over animTime milliseconds.
     */
    public void setProgress(int progress, long animTime) {
        if (animTime <= 0) {
            setProgress(progress);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the value currently shown; cancelling mid-animation leaves
        // progress at the last frame, so the ring continues from there without jumping.
        animator = ValueAnimator.ofInt(this.progress, clamp(progress));
        animator.setDuration(animTime);
        animator.addUpdateListener(animation -> {
            this.progress = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }
}
