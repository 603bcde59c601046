/*
 * Binds GeneralGameResultDialog's fields to views found by id and sends clicks on both close and
 * continue to one onViewClicked(View). The clicked view is passed along so the dialog can switch
 * on its id. unbind clears the fields and detaches both listeners, and it fails if called a second
 * time.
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

public class GeneralGameResultDialog_ViewBinding implements Unbinder {
    private GeneralGameResultDialog target;

    /**
     * Held so that unbind can detach listeners after the dialog's own fields are nulled.
     */
    private View ivCloseView;
    private View ivContinueView;

    public GeneralGameResultDialog_ViewBinding(GeneralGameResultDialog target) {
        // Searches the dialog window's decor view, so binding needs setContentView to have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public GeneralGameResultDialog_ViewBinding(final GeneralGameResultDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
        View tmpVar;
        tmpVar = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(tmpVar, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = tmpVar;
        tmpVar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the view that was clicked, because the dialog's handler selects its
                // action from that view's id.
                target.onViewClicked(clicked);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        tmpVar = Utils.findRequiredView(source, R.id.iv_continue, "field 'ivContinue' and method 'onViewClicked'");
        target.ivContinue = Utils.castView(tmpVar, R.id.iv_continue, "field 'ivContinue'", ImageView.class);
        ivContinueView = tmpVar;
        tmpVar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GeneralGameResultDialog target = this.target;
        // Guards against a repeat unbind, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewBg1 = null;
        target.ivClose = null;
        target.tvTotalPrice = null;
        target.ivContinue = null;

        // Detaching the listeners drops the views' references to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivContinueView.setOnClickListener(null);
        ivContinueView = null;
    }
}
