/*
 * Centered popup that shows the text passed to its two-argument constructor in a scrollable
 * TextView. MoraDetailDialog opens it with the fragment's rule text.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

public class MoraIntroduceDialog extends CenterPopupView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String text;

    public MoraIntroduceDialog(@NonNull Context context) {
        super(context);
    }

    public MoraIntroduceDialog(@NonNull Context context, String data) {
        super(context);
        this.text = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // Scrolling movement lets text taller than the TextView scroll inside it.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(text);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_mora_introduce_dialog;
    }
}
