/*
 * Connects TopGivingView's fields to views found by id in a source view and routes taps on the
 * watch button to onViewClicked through a debouncing listener; unbind reverses this once.
 */
package com.telvero.buding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class TopGivingView_ViewBinding implements Unbinder {
    private TopGivingView target;

    private View tvToWatchView;

    /**
     * Uses the banner itself as the source, which works because init inflates the layout into the
     * view.
     */
    public TopGivingView_ViewBinding(TopGivingView target) {
        this(target, target);
    }

    public TopGivingView_ViewBinding(final TopGivingView target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_watch, "field 'tvToWatch' and method 'onViewClicked'");
        target.tvToWatch = Utils.castView(view, R.id.tv_to_watch, "field 'tvToWatch'", TextView.class);

        tvToWatchView = view;

        // The debouncing listener drops rapid repeat taps, so one tap sends one room-close
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TopGivingView target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.ivHead = null;
        target.tvToWatch = null;

        tvToWatchView.setOnClickListener(null);

        tvToWatchView = null;
    }
}
