/*
 * A text span that forwards taps to a given listener and draws its text in a color resource with
 * no underline.
 */
package com.telvero.buding.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.telvero.buding.R;

public class Clickable extends ClickableSpan {
    private View.OnClickListener mListener;
    /**
     * Holds a color resource id, which updateDrawState resolves through ColorUtils. Passing 0
     * keeps color_8a94ff.
     */
    private int color = R.color.color_8a94ff;
    public Clickable(View.OnClickListener listener, int color) {
        mListener = listener;
        if (color != 0)
            this.color = color;
    }

    @Override
    public void onClick(View v) {
        // The listener is called directly, so it must be non-null when the span is tapped.
        mListener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);//去掉下划线
        ds.setColor(ColorUtils.getColor(color));
    }
}
