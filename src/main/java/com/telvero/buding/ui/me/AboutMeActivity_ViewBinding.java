/*
 * Connects AboutMeActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor finds each required view by id, stores it in the activity
 * field, and attaches a debouncing listener that forwards every tap to onViewClicked. The
 * clickable views are also kept here, so unbind can clear the activity fields and then detach each
 * listener.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which also marks this binding as used up.
     */
    private AboutMeActivity target;

    private View tvGzhView;
    private View tvVersionView;
    private View tvAgreement1View;
    private View tvAgreement2View;

    /**
     * Searches from the window's decor view, so the activity's content view must be set before
     * this runs or the lookups fail.
     */
    public AboutMeActivity_ViewBinding(AboutMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field or method when an
        // id is absent, so a layout change shows up at bind time and not as a later
        // NullPointerException.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_gzh, "field 'tvGzh' and method 'onViewClicked'");
        target.tvGzh = Utils.castView(view, R.id.tv_gzh, "field 'tvGzh'", TextView.class);
        tvGzhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
        target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
        tvVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement views have no field on the activity; they are looked up only to attach the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_agreement_1, "method 'onViewClicked'");
        tvAgreement1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement_2, "method 'onViewClicked'");
        tvAgreement2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutMeActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvGzh = null;
        target.tvVersion = null;

        // The listeners capture target, so detaching them stops the views from keeping the
        // activity reachable.
        tvGzhView.setOnClickListener(null);
        tvGzhView = null;
        tvVersionView.setOnClickListener(null);
        tvVersionView = null;
        tvAgreement1View.setOnClickListener(null);
        tvAgreement1View = null;
        tvAgreement2View.setOnClickListener(null);
        tvAgreement2View = null;
    }
}
