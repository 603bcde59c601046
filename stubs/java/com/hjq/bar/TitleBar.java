/* Stand-in for TitleBar (com.hjq.bar): the library is not served here; only the members this app
   calls. A FrameLayout with a centred title, a left view (back arrow by default), a right view and
   a bottom line. The title is added first so the side views stay on top for clicks. The three
   views have ids (declared in stubs/res, read through the app's R); title, right text and left
   icon may come from the layout (app:title, app:rightTitle, app:leftIcon), everything else is set
   from code. An icon that is already shown is not set again, so a caller that sets it on every
   layout pass (an app bar's offset listener) asks for no further layout. */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvero.buding.R;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;
    private int leftIconRes = -1;
    private int rightIconRes = -1;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        int pad = dp(12);

        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(dp(60), 0, dp(60), 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        leftView = new TextView(context);
        leftView.setId(R.id.title_bar_left);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(pad, 0, pad, 0);
        leftView.setCompoundDrawablesWithIntrinsicBounds(new BackArrow(dp(24)), null, null, null);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        rightView = new TextView(context);
        rightView.setId(R.id.title_bar_right);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(pad, 0, pad, 0);
        rightView.setTextColor(0xFF666666);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getText(R.styleable.TitleBar_title));
        rightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        int leftIcon = a.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        if (leftIcon != 0) setLeftIcon(leftIcon);
        a.recycle();

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar setLeftIcon(int drawableRes) {
        if (drawableRes == leftIconRes) return this;
        leftIconRes = drawableRes;
        Drawable icon = drawableRes == 0 ? null : getContext().getDrawable(drawableRes);
        leftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightIcon(int drawableRes) {
        if (drawableRes == rightIconRes) return this;
        rightIconRes = drawableRes;
        Drawable icon = drawableRes == 0 ? null : getContext().getDrawable(drawableRes);
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TextView getRightView() {
        return rightView;
    }

    /** Default left icon: a dark "<" chevron. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int size) {
            this.size = size;
            paint.setColor(0xFF333333);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size / 12f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float l = getBounds().left, t = getBounds().top, s = getBounds().width();
            Path path = new Path();
            path.moveTo(l + s * 0.62f, t + s * 0.2f);
            path.lineTo(l + s * 0.32f, t + s * 0.5f);
            path.lineTo(l + s * 0.62f, t + s * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
