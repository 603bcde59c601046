/* Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): plain stand-in, the
 * renderer is not served here; no frames are drawn. startAnimation() reports onFinished on the
 * main thread unless loops is 0 (play forever, the default); such an animation shows instead a
 * plain placeholder, a pink rounded bar (4:1, fitted into the view), until stopAnimation() or
 * clear() takes it away. The layout's loopCount is read as setLoops. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvero.buding.R;

public class SVGAImageView extends ImageView {
    public enum FillMode {
        Clear
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private final GradientDrawable playing = new GradientDrawable();
    private int loops;
    private boolean clearsAfterDetached;
    private FillMode fillMode;
    private SVGACallback callback;

    {
        playing.setColor(0xFFFE579B);
        playing.setSize(400, 100);
        playing.setCornerRadius(50);
    }

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView);
        loops = a.getInt(R.styleable.SVGAImageView_loopCount, 0);
        a.recycle();
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
    }

    public void startAnimation() {
        handler.removeCallbacks(finish);
        if (loops > 0) {
            handler.post(finish);
        } else {
            setImageDrawable(playing);
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
        if (getDrawable() == playing) {
            setImageDrawable(null);
        }
    }

    public void clear() {
        setImageDrawable(null);
    }

    private void finish() {
        if (fillMode == FillMode.Clear) {
            clear();
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        if (clearsAfterDetached) {
            clear();
        }
    }
}
