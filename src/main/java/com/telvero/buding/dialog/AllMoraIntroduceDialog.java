/*
 * Centered popup that shows the text given to its constructor in a scrollable view and closes from
 * the close icon.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

/**
 * @name AllMoraIntroduceDialog
 * @describe 介绍弹窗
 **/
public class AllMoraIntroduceDialog extends CenterPopupView {
    private String text;

    public AllMoraIntroduceDialog(Context context) {
        super(context);
    }

    public AllMoraIntroduceDialog(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_all_mora_introduce_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        // Lets text longer than the view's height scroll inside the TextView without a surrounding
        // scroll container.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(text);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
