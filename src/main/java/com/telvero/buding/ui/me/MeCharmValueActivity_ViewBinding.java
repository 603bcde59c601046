/*
 * Binds MeCharmValueActivity's title bar and balance text. It wires both the exchange and the
 * withdrawal view to the same onViewClicked(View) through debouncing listeners. Those two views
 * are held only in this binder's fields, which unbind uses to detach the listeners. The
 * one-argument constructor searches the window's decor view. A second unbind throws.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class MeCharmValueActivity_ViewBinding implements Unbinder {
    private MeCharmValueActivity target;

    private View tvExchangeView;
    private View tvWithdrawalView;

    @UiThread
    public MeCharmValueActivity_ViewBinding(MeCharmValueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeCharmValueActivity_ViewBinding(final MeCharmValueActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvCharmValueBalance = Utils.findRequiredViewAsType(source, R.id.tv_charm_value_balance, "field 'tvCharmValueBalance'", TextView.class);
        View view;
        // Looked up only for its click; no field on the activity receives this view.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
        tvExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onViewClicked'");
        tvWithdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeCharmValueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvCharmValueBalance = null;

        // Both listeners are detached, dropping their references to the activity.
        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;
        tvWithdrawalView.setOnClickListener(null);
        tvWithdrawalView = null;
    }
}
