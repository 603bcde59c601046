/*
 * Centered consent dialog whose agreement text has two tappable bracketed titles. Every choice is
 * reported through the OnSelectListener with a code. Codes 0 and 1 are the user and privacy
 * agreement links, which leave the dialog open. Codes 2 (decline) and 3 (agree) both dismiss it.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;
import com.telvero.buding.utils.Clickable;

/**
 * @name AgreementDialog
 * @describe 协议
 */
public class AgreementDialog extends CenterPopupView {
    private OnSelectListener onSelectListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_agreement_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvTitle.setText("示例语音《用户协议》和《隐私协议》");
        String content = StringUtils.getString(R.string.string_agreement_0);
        tvCancel.setText("暂不同意");
        SpannableString spannableString = new SpannableString(content);
        // Each span covers the bracketed title found in the string resource, which must contain
        // both titles; "《用户协议》" is 6 characters including the brackets, hence + 6.
        spannableString.setSpan(new Clickable(v -> {
            onSelectListener.onSelect(0, "用户协议");
        }, Color.TRANSPARENT), content.indexOf("《用户协议》"), content.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色和部分文字点击事件
        spannableString.setSpan(new Clickable(v -> {
            onSelectListener.onSelect(1, "隐私协议");
        }, Color.TRANSPARENT), content.indexOf("《隐私协议》"), content.indexOf("《隐私协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色和部分文字点击事件
        tvContent.setText(spannableString);
        //如果不加这个，点击不生效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(v -> {
            // The listener is told before dismissing, so it runs while the dialog is still
            // showing.
            onSelectListener.onSelect(2, "");
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onSelectListener.onSelect(3, "");
            dismiss();
        });
    }
}
