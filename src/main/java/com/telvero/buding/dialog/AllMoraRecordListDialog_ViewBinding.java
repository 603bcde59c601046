/*
 * Connects an AllMoraRecordListDialog's recyclerView field and close handler to views in a source
 * view, and reverses that on unbind. Both ids must exist. The close image forwards debounced
 * clicks to onViewClicked. unbind works once and throws if called again.
 */
package com.telvero.buding.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class AllMoraRecordListDialog_ViewBinding implements Unbinder {
    private AllMoraRecordListDialog target;

    private View ivCloseView;

    @UiThread
    public AllMoraRecordListDialog_ViewBinding(AllMoraRecordListDialog target) {
        // Searches the dialog's own view tree.
        this(target, target);
    }

    @UiThread
    public AllMoraRecordListDialog_ViewBinding(AllMoraRecordListDialog target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMoraRecordListDialog target = this.target;
        // Rejects a second unbind, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching the listener makes the close view drop its reference to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
