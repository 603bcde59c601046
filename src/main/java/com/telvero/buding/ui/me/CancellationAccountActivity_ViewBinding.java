/*
 * Sets CharmValueExchangeActivity's... correction, sets CancellationAccountActivity's title bar
 * field and sends debounced clicks on the confirm view to onViewClicked. unbind releases both, and
 * a second unbind throws.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
    private CancellationAccountActivity target;

    /**
     * Keeps the confirm view so that unbind can detach its listener, because no activity field
     * refers to it.
     */
    private View view7f0904e9;

    public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f0904e9 = view;
        // The debouncing listener drops a repeated click that arrives before it re-enables, which
        // stops rapid taps from opening stacked dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CancellationAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        // The listener captures target, so it is removed before the reference is dropped;
        // otherwise the view would keep the activity reachable.
        view7f0904e9.setOnClickListener(null);
        view7f0904e9 = null;
    }
}
