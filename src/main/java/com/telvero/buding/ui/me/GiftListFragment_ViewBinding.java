/*
 * Binds GiftListFragment's text view and grid from the inflated layout, and each lookup fails if
 * its id is missing or has another type. unbind nulls both fields again.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class GiftListFragment_ViewBinding implements Unbinder {
    private GiftListFragment target;

    @UiThread
    public GiftListFragment_ViewBinding(GiftListFragment target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftListFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.recyclerView = null;
    }
}
