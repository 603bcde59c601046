/*
 * Shows a given text in a centred popup with a close icon. The text comes from the two-argument
 * constructor and is set in onCreate.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

public class MangHeGiftTipDialog extends CenterPopupView {

    private String content;

    public MangHeGiftTipDialog(@NonNull Context context) {
        super(context);
    }

    public MangHeGiftTipDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        // Lets the text view scroll itself when the content is taller than its visible area.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_manghe_gift_tip_dialog;
    }
}
