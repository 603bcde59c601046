/* Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): plain stand-in, the
 * renderer is not served here; no frames are drawn. startAnimation() reports onFinished on the
 * main thread unless loops is 0 (play forever, the default). No XML attributes are read. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode {
        Clear
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private int loops;
    private boolean clearsAfterDetached;
    private FillMode fillMode;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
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
