/*
 * Builds an attached popup menu for a conversation with an optional pin toggle and a delete entry.
 * The isShowTop flag decides whether the toggle row and its matching background appear, and top
 * chooses which of the two toggle labels that row shows. Both entries report to the same
 * OnSelectListener, with index 0 for the toggle and 1 for delete, each passing the toggle's
 * current text, and then dismiss the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;

public class ConversationMenuDialog extends AttachPopupView {

    private OnSelectListener onSelectListener;
    /**
     * Whether the conversation is currently pinned; used only to choose the toggle label.
     */
    private boolean top;
    private boolean isShowTop;
    public ConversationMenuDialog(Context context) {
        super(context);
    }

    public ConversationMenuDialog(Context context, boolean isShowTop, boolean top, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
        this.top = top;
        this.isShowTop = isShowTop;
    }

    @Override
    protected void onCreate() {
        LinearLayout ll_layout = findViewById(R.id.ll_layout);
        TextView tv_top = findViewById(R.id.tv_top);
        if(isShowTop){
            ll_layout.setBackgroundResource(R.mipmap.ic_message_menu_bg);
            tv_top.setVisibility(View.VISIBLE);
            tv_top.setText(top?"取消置顶":"消息置顶");
            tv_top.setOnClickListener(v -> {
                // The listener can tell pin from unpin only by the label text sent here, since
                // both use index 0.
                onSelectListener.onSelect(0,tv_top.getText().toString());
                dismiss();
            });
        }else{
            ll_layout.setBackgroundResource(R.mipmap.ic_message_menu_bg_1);
            tv_top.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            onSelectListener.onSelect(1,tv_top.getText().toString());
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_conversation_menu_dialog;
    }
}
