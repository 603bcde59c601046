/*
 * Shows a head image over an optional background image; the constructors read a width attribute in
 * dp, convert it to pixels, inflate the child layout, bind both image views and pad the head by
 * one sixth of that width.
 */
package com.telvero.buding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.telvero.buding.R;
import com.telvero.buding.utils.ImageUtils;

public class HeadDecorationView extends ConstraintLayout {
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    private int width;//传入的宽度

    public HeadDecorationView(Context context) {
        this(context, null);
    }

    public HeadDecorationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadDecorationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HeadDecorationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadDecorationView, defStyleAttr, 0);
        // Index 0 of the styleable is read as a dp count; without the attribute it is 0, so the
        // head gets no padding.
        width = SizeUtils.dp2px(typedArray.getInt(0,0));
        typedArray.recycle();
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_head_decoration_view, this);
        // Binding must follow the inflate, since both image views come from the inflated layout.
        ButterKnife.bind(this);
        // Integer division: a 120 px width gives 120 * 5 / 30 = 20 px of padding on every side.
        int dp = width * 5 / 30;
        ivHead.setPadding(dp, dp, dp, dp);
    }

    public void setHead(String headUrl) {
        ImageUtils.displayHead(ivHead, headUrl);
    }

    public void setImageResource(int resId) {
        ivHead.setImageResource(resId);
    }

    public void setHeadBg(String headBgUrl) {
        if (!TextUtils.isEmpty(headBgUrl)) {
            ImageUtils.displayImage(ivHeadBg, headBgUrl);
            ivHeadBg.setVisibility(VISIBLE);
        } else {
            ivHeadBg.setImageResource(0);
            ivHeadBg.setVisibility(INVISIBLE);
        }
    }
}
