/*
 * Binds RoomDetailsListDialog's recycler view, background view and close image to views under a
 * source view, and routes close clicks to the dialog's no-argument onViewClicked. unbind clears
 * the three fields and the listener. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RoomDetailsListDialog_ViewBinding implements Unbinder {
    private RoomDetailsListDialog target;

    private View ivCloseClickView;

    public RoomDetailsListDialog_ViewBinding(RoomDetailsListDialog target) {
        // The dialog serves as its own search root, so its layout must already be inflated.
        this(target, target);
    }

    public RoomDetailsListDialog_ViewBinding(final RoomDetailsListDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // viewBg1 is declared as a plain View, so no cast is needed.
        target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // Held so unbind can remove the listener after target.ivClose has been nulled.
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The dialog's handler takes no argument, so the clicked view is not forwarded.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RoomDetailsListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind stops at the guard.
        this.target = null;

        target.recyclerView = null;
        target.viewBg1 = null;
        target.ivClose = null;

        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
    }
}
