/*
 * Binds GeneralGameRecordListDialog's fields to the views found by id under a source view, and
 * hooks the close button to the dialog's onViewClicked. The constructor performs every lookup at
 * once, so each id must exist in the layout being searched. unbind undoes this work and may run
 * only once per binding. The one-argument constructor passes the target as the view to search, so
 * the target must itself be a View.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class GeneralGameRecordListDialog_ViewBinding implements Unbinder {
    private GeneralGameRecordListDialog target;

    /**
     * Kept here, apart from target.ivClose, so unbind can still remove the click listener after it
     * has nulled the dialog's fields.
     */
    private View ivCloseView;

    public GeneralGameRecordListDialog_ViewBinding(GeneralGameRecordListDialog target) {
        this(target, target);
    }

    public GeneralGameRecordListDialog_ViewBinding(final GeneralGameRecordListDialog target, View source) {
        this.target = target;

        target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
        View tmpVar;
        // The description names both the field and the click method, so an error for a missing
        // view points at everything that depends on that id.
        tmpVar = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(tmpVar, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = tmpVar;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap runs
        // onViewClicked only once.
        tmpVar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    }

    @Override
    public void unbind() {
        GeneralGameRecordListDialog target = this.target;
        // A second unbind fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBg1 = null;
        target.ivClose = null;
        target.view1 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.recyclerView = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;

        // The listener is detached so the view no longer holds a reference to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
