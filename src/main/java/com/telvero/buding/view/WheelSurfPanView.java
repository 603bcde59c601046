package com.telvero.buding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a square prize wheel and spins it to a chosen slot. Callers set titles, icon bitmaps, a
 * background resource and a listener, then call show, which decodes the background, creates the
 * paint and computes the slot angle that onDraw and startRotate depend on. startRotate animates
 * the view's rotation from where the last spin stopped and, when it ends, hands the position and a
 * title from the list to the listener.
 */
public class WheelSurfPanView extends View {
    /**
     * Milliseconds of animation per slot passed during a spin.
     */
    private int varTime = 30;
    private int bg;
    private List<String> titleList = new ArrayList<>();
    private List<Bitmap> mListBitmap = new ArrayList<>();
    private Bitmap bgBitmap;
    private WheelSurfView.RotateListener rotateListener;
    private Paint textPaint;
    private int mWidth; //整个View的宽度
    private int mRadius;//中心圆盘的半径
    private int mCenter;//View宽/高的中点

    private float mAngle; //每一个扇形的角度
    /**
     * The rotation the last spin ended at; with lastPosition it lets the next spin start from
     * where the wheel stopped.
     */
    private float currAngle = 0;
    private int lastPosition;


    public WheelSurfPanView(Context context) {
        super(context);
    }

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelSurfPanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRotateListener(WheelSurfView.RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setDesList(List<String> desList) {
        this.titleList = desList;
    }

    public void setIcons(List<Bitmap> mListBitmap) {
        this.mListBitmap = mListBitmap;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }


    public void startRotate(int position) {
        // Each spin adds three full turns and this slot's offset, then subtracts the previous
        // slot's offset. With 8 slots (45°): position 3 first gives 1080 + 90 = 1170; position 5
        // next gives 1080 + 180 + 1170 - 90 = 2340, and 2340 mod 360 = 180 = 4 × 45.
        float newAngle = 1080 + (position- 1) * mAngle + currAngle;
        //向下取整即可
        int realAngle = (int) (newAngle - (lastPosition == 0 ? 0 : (lastPosition - 1) * mAngle));
        float degree = (realAngle - currAngle);
        int variCount = (int) (degree / mAngle);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", currAngle, realAngle);
        currAngle = realAngle;
        lastPosition = position;
        // Duration grows with slots passed: 1170° / 45° = 26 slots at 30 ms is 780 ms.
        animator.setDuration(variCount * varTime);
        animator.addUpdateListener(animation -> {
            if (rotateListener != null) {
                rotateListener.rotating(animation);
            }
        });
        // Cosine ease-in-out: input 0 maps to 0, 0.5 to 0.5 and 1 to 1, slow at both ends.
        animator.setInterpolator(input -> (float) (Math.cos(Math.PI * (input + 1)) / 2) + 0.5f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rotateListener != null) {
                    String desc = "";
                    try{
                        // With 8 titles and position 3 the index is (8 - 3 + 1) % 8 = 6; an empty
                        // list or an out-of-range position throws here and the listener gets an
                        // empty description.
                        desc = titleList.get((titleList.size() - position +1) % titleList.size());
                    }catch (Exception e){

                    }
                    rotateListener.rotateEnd(position, desc);
                }
            }
        });
        animator.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never read, so the view is always as tall as its resolved width.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                //只能用这种简单方式设置wrap_content
                width = Math.min(800, width);
            } else {
                //不是wrap_content，intent不明确
                width = 800;
            }
        }
        //如果 mode == MeasureSpec.EXACTLY说明已经被设置
        mWidth = width;
        mCenter = width / 2;
        mRadius = width / 2;
        //保证View的宽高相等
        setMeasuredDimension(width, width);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 45° slots, tempAngle starts at -22.5 - 45 = -67.5, so the first icon's centre angle
        // below is -67.5 + 22.5 = -45°.
        float tempAngle = -mAngle / 2 - 180 / 4;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        //区域的宽度
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        //区域的高度
        int contentHeight = getHeight() - paddingTop - paddingBottom;


        Rect rect = new Rect(0, 0, mWidth, mWidth);
        // bgBitmap, textPaint and mAngle are set only by show, so drawing needs show to have run
        // first.
        canvas.drawBitmap(bgBitmap, null, rect, null);

        for (int i = 0; i < titleList.size(); i++) {
            drawText(tempAngle, titleList.get(i), mRadius, textPaint, canvas);//绘制扇形文字
            // Icon box is a third of the radius less 50px, e.g. width 800 gives radius 400 and an
            // 83px icon.
            int dstWidth = mRadius / 3 - 50;
            int dstHeight = dstWidth;
            //图标旋转后所占区域的宽高
            int imageWidth = (int) (dstWidth * Math.abs(Math.cos(Math.toRadians(Math.abs(180 - (mAngle * i))))) + dstHeight * Math.abs(Math.sin(Math.toRadians(Math.abs(180 - (mAngle * i))))));
            int imageHeight = (int) (dstWidth * Math.abs(Math.sin(Math.toRadians(Math.abs(180 - (mAngle * i))))) + dstHeight * Math.abs(Math.cos(Math.toRadians(Math.abs(180 - (mAngle * i))))));
            float angle = (float) Math.toRadians(tempAngle + (mAngle / 2));
            // Icon centres sit mRadius/2 + mRadius/12 from the content centre, 200 + 33 = 233 for
            // radius 400, along each slot's middle angle.
            float x = (float) (contentWidth / 2 + ((mRadius / 2 + mRadius / 12) * Math.cos(angle)));
            float y = (float) (contentHeight / 2 + ((mRadius / 2 + mRadius / 12) * Math.sin(angle)));
            RectF distRectf = new RectF(x - (imageWidth >> 1), y - (imageHeight >> 1), x + (imageWidth >> 1), y + (imageHeight >> 1));
            // mListBitmap needs at least as many bitmaps as titleList has titles, or get throws.
            canvas.drawBitmap(mListBitmap.get(i), null, distRectf, null);
            tempAngle += mAngle;
        }

    }


    private void drawText(float startAngle, String mStr, int mRadius, Paint mTextPaint, Canvas mCanvas) {
        Path path = new Path();
        path.addArc(new RectF(mCenter - mRadius - 5, mCenter - mRadius - 5, mCenter + mRadius + 5, mCenter + mRadius + 5), startAngle, mAngle);
        float textWidth = mTextPaint.measureText(mStr);
        float hOffset = (float) Math.sin(mAngle / 2 / 180 * Math.PI);
    }

    public void show() {
        // Decodes bg again on each call; the paint is created only once.
        bgBitmap = BitmapFactory.decodeResource(getContext().getResources(), bg);
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.parseColor("#EA4C56"));
            textPaint.setTextSize(32);
        }

        // Slot angle from the title count, e.g. 8 titles give 45°; with no titles this is infinite
        // and no redraw is requested.
        mAngle = (float) (360.0 / titleList.size());
        if (varTime == 0) {
            varTime = 75;
        }
        if (titleList.size() > 0) {
            invalidate();
        }
    }


}
