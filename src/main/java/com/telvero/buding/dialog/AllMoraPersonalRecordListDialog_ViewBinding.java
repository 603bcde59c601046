/*
 * Connects an AllMoraPersonalRecordListDialog's view fields and close handler to views found in a
 * source view, and reverses that on unbind. The constructor looks up each required view by id,
 * stores it in the dialog, then wires the close image to onViewClicked through a debounced
 * listener. unbind may run once: it clears the target, nulls the dialog's view fields and detaches
 * the click listener.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllMoraPersonalRecordListDialog_ViewBinding implements Unbinder {
    private AllMoraPersonalRecordListDialog target;

    private View ivCloseView;

    @UiThread
    public AllMoraPersonalRecordListDialog_ViewBinding(AllMoraPersonalRecordListDialog target) {
        // The dialog's own view tree is the one searched.
        this(target, target);
    }

    @UiThread
    public AllMoraPersonalRecordListDialog_ViewBinding(AllMoraPersonalRecordListDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        // The listener is debounced, so rapid repeated taps trigger a single dismiss.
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
        AllMoraPersonalRecordListDialog target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv1 = null;
        target.tv2 = null;

        // Removing the listener drops the close view's reference to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
