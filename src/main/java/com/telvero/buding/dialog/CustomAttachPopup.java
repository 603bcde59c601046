/*
 * Shows a horizontal attached popup with one copy action, which puts the text given at
 * construction on the system clipboard as plain text and then dismisses.
 */
package com.telvero.buding.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.telvero.buding.R;

public class CustomAttachPopup extends HorizontalAttachPopupView{

    String copyContent;
    public CustomAttachPopup(Context context,String copyContent) {
        super(context);
        this.copyContent = copyContent;
    }


    // 重写此方法实现自定义布局和其他操作，方法执行时已经创建了布局，并且mPopupContent不为null
    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_copy = findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(view->{
            // The clip label passed to ClipData only describes the clip; the copied text is
            // copyContent.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label",copyContent);
            clipboard.setPrimaryClip(clip);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.copy_layout;
    }
}
