/*
 * Shows a centered popup with a scrollable block of text, themed by a type string. onCreate binds
 * the views, picks the background and close icon from type and then sets the text. The close icon
 * dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

@SuppressLint("ViewConstructor")
public class RotaryTableIntroduceDialog extends CenterPopupView {

    private String text;
    private String type;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Leaves text and type null. onCreate still runs: it takes the else branch and sets null text.
     */
    public RotaryTableIntroduceDialog(@NonNull Context context) {
        super(context);
    }

    public RotaryTableIntroduceDialog(@NonNull Context context, String text, String type) {
        super(context);
        this.text = text;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // "cjdzp" and "sdcdj" use the _1_ images, and every other value, null included, falls to
        // the _2_ images. Calling equals on the literal keeps a null type from throwing.
        if ("cjdzp".equals(type) || "sdcdj".equals(type)) {
            ivBg.setImageResource(R.mipmap.ic_rotary_table_bg_1_3);
            ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_1_11);
        } else {
            ivBg.setImageResource(R.mipmap.ic_rotary_table_bg_2_3);
            ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_2_11);
        }
        tvContent.setTextColor(ColorUtils.getColor(R.color.color_141414));
        // Lets the TextView scroll its own content when the text is taller than the view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(text);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_introduce_dialog;
    }
}
