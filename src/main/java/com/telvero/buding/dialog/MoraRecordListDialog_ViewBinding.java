/*
 * Connects MoraRecordListDialog's two annotated fields to their views and clears them again. The
 * constructor looks up recycler_view and refresh_layout in the source view, which is the dialog
 * itself in the one-argument form, and throws if either is missing or has the wrong type. unbind
 * nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.telvero.buding.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoraRecordListDialog_ViewBinding implements Unbinder {
    private MoraRecordListDialog target;

    public MoraRecordListDialog_ViewBinding(MoraRecordListDialog target) {
        this(target, target);
    }

    public MoraRecordListDialog_ViewBinding(MoraRecordListDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MoraRecordListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
