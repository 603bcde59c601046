package com.telvero.buding.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: the rotating WheelSurfPanView with a fixed pointer image centred on top of it.
 * Configure it with a Builder through setConfig; startRotate turns the pan to a slot.
 */
public class WheelSurfView extends RelativeLayout {
    private WheelSurfPanView panView;
    private ImageView pointerView;

    public WheelSurfView(Context context) {
        super(context);
        init(context);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        panView = new WheelSurfPanView(context);
        LayoutParams panParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(panView, panParams);

        pointerView = new ImageView(context);
        LayoutParams pointerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(pointerView, pointerParams);
    }

    public interface RotateListener {
        void rotating(ValueAnimator valueAnimator);

        void rotateEnd(int position, String des);
    }

    /**
     * Hands the slot labels, icons and background to the pan, redraws it and sets the pointer.
     */
    public void setConfig(Builder builder) {
        panView.setDesList(builder.desList);
        panView.setIcons(builder.icons);
        panView.setBg(builder.bg);
        panView.show();
        if (builder.icon != 0) {
            pointerView.setImageResource(builder.icon);
        }
    }

    public void setRotateListener(RotateListener rotateListener) {
        panView.setRotateListener(rotateListener);
    }

    /**
     * Turns the wheel so it stops on the 1-based slot position.
     */
    public void startRotate(int position) {
        panView.startRotate(position);
    }

    /**
     * Returns a new list in which bitmap i is turned by i * 360 / n degrees, so each icon faces
     * outwards from its slot.
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> rotated = new ArrayList<>();
        int count = source.size();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = source.get(i);
            Matrix matrix = new Matrix();
            matrix.postRotate(i * 360f / count);
            rotated.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return rotated;
    }

    public static class Builder {
        private List<String> desList = new ArrayList<>();
        private List<Bitmap> icons = new ArrayList<>();
        private int icon;
        private int bg;

        public Builder() {
        }

        public Builder setDesList(List<String> desList) {
            this.desList = desList;
            return this;
        }

        /**
         * The pointer image in the middle.
         */
        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The wheel's background image.
         */
        public Builder setBg(int bg) {
            this.bg = bg;
            return this;
        }

        public Builder setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
