/*
 * Binds the fragment's price and buy views from the inflated layout and routes buy-button clicks
 * to onViewClicked, while the parent binding handles the list views. unbind clears both fields and
 * the listener.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment_ViewBinding;

public class PersonalityMallFragment_ViewBinding extends ListFragment_ViewBinding {
    private PersonalityMallFragment target;

    private View tvBuyView;

    public PersonalityMallFragment_ViewBinding(PersonalityMallFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);

        View tvBuy = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(tvBuy, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyView = tvBuy;
        // The debouncing listener ignores repeat taps that arrive before it re-enables itself.
        tvBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalityMallFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvBuy = null;

        tvBuyView.setOnClickListener(null);
        tvBuyView = null;

        super.unbind();
    }
}
