/*
 * Fills CharmValueExchangeActivity's four view fields. It sends debounced clicks on both the
 * exchange and the all-exchange views to the single onViewClicked(View), which tells them apart by
 * view id. unbind nulls the fields, detaches both listeners, and throws if called twice.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class CharmValueExchangeActivity_ViewBinding implements Unbinder {
    private CharmValueExchangeActivity target;

    /**
     * view7f0904fd holds the exchange view and view7f0904c1 holds the all-exchange view; they are
     * kept only so unbind can remove their listeners.
     */
    private View view7f0904fd;
    private View view7f0904c1;

    public CharmValueExchangeActivity_ViewBinding(CharmValueExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CharmValueExchangeActivity_ViewBinding(final CharmValueExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvCharmValueBalance = Utils.findRequiredViewAsType(source, R.id.tv_charm_value_balance, "field 'tvCharmValueBalance'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // The exchange view is both a field and a click source, so it is found once and then cast;
        // the cast throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        view7f0904fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed on so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // The all-exchange view has no activity field; only this listener reference keeps it.
        view = Utils.findRequiredView(source, R.id.tv_all_exchange, "method 'onViewClicked'");
        view7f0904c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CharmValueExchangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvCharmValueBalance = null;
        target.etInput = null;
        target.tvExchange = null;

        // Both listeners capture target, so they are detached before the references are dropped,
        // leaving the views no path back to the activity.
        view7f0904fd.setOnClickListener(null);
        view7f0904fd = null;
        view7f0904c1.setOnClickListener(null);
        view7f0904c1 = null;
    }
}
