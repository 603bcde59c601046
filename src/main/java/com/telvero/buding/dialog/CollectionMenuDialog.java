/*
 * Shows an attached popup menu with a single cancel-collection entry, which reports index 0 and an
 * empty string to the listener given at construction and then closes the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;

public class CollectionMenuDialog extends AttachPopupView {

    private OnSelectListener onSelectListener;
    public CollectionMenuDialog(Context context) {
        super(context);
    }

    public CollectionMenuDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        // The listener is called before dismiss, so it runs while the popup is still showing.
        findViewById(R.id.tv_cancel_collection).setOnClickListener(view->{
            onSelectListener.onSelect(0,"");
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_collection_menu_dialog;
    }
}
