/*
 * Shows a centered popup with the given rule text, closed by its close button.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;

public class LuckyDrawIntroduceDialog extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    private String text;

    public LuckyDrawIntroduceDialog(Context context) {
        super(context);
    }

    public LuckyDrawIntroduceDialog(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lucky_draw_introduce_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // With the single-argument constructor, text is null and the content shows as empty.
        tvContent.setText(text);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
