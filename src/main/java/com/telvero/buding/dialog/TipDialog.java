/*
 * Plain Android Dialog that shows a title, content text and two buttons, inflated from a layout id
 * chosen by the caller. That layout must contain tv_title, tv_content, tv_cancel and tv_confirm.
 * The constructors only store values; onCreate inflates the layout, applies the cancel flag, binds
 * the views and fills in the text. Each button runs its optional listener and then dismisses the
 * dialog.
 */
package com.telvero.buding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.telvero.buding.R;

/**
 * 功能：提示dialog
 */
public class TipDialog extends Dialog
{

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * When true, both touching outside the dialog and the back key dismiss it.
     */
    private boolean          cancel = true;
    private CharSequence     title;
    private CharSequence     content;
    private CharSequence     cancelBtnText;
    private CharSequence     confirmBtnText;
    private OnConfirmListener confirmListener;
    private com.lxj.xpopup.interfaces.OnCancelListener cancelListener;
    private int              layoutId;

    public TipDialog(Context context, CharSequence title, CharSequence content, CharSequence cancelBtnText, CharSequence confirmBtnText, OnConfirmListener confirmListener, com.lxj.xpopup.interfaces.OnCancelListener cancelListener, int layoutId) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.content = content;
        this.cancelBtnText = cancelBtnText;
        this.confirmBtnText = confirmBtnText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.layoutId = layoutId;
    }

    /**
     * Same as the other constructor, but also sets whether the dialog can be cancelled outside its
     * buttons.
     */
    public TipDialog(Context context,boolean cancel, CharSequence title, CharSequence content, CharSequence cancelBtnText, CharSequence confirmBtnText, OnConfirmListener confirmListener, com.lxj.xpopup.interfaces.OnCancelListener cancelListener, int layoutId) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.cancel = cancel;
        this.content = content;
        this.cancelBtnText = cancelBtnText;
        this.confirmBtnText = confirmBtnText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.layoutId = layoutId;
    }

    /**
     * cancel is read only in onCreate, so this must be called before the dialog is first shown.
     */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, otherwise the four required views are
        // not found.
        setContentView(layoutId);
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancelBtnText);
        tvConfirm.setText(confirmBtnText);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // A null listener is allowed; SendRedEnvelopeDialog passes null here, so its
                // cancel button just dismisses.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener runs before dismiss, so it can start navigation or dismiss other
                // dialogs first.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
        }
    }
}
