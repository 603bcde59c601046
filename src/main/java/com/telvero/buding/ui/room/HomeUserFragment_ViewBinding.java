/*
 * Binds the fragment's sex and city text views from the inflated layout after the parent binding
 * has done its own lookups. Clicks on the sex label and on the matching image both go to the
 * fragment's one onViewClicked(View) handler, which tells them apart by the view it is passed.
 * Every lookup is required, so the constructor fails if an id is missing from the view. unbind
 * reverses the work, clearing fields and listeners before handing over to the parent, and it may
 * run only once.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment_ViewBinding;

public class HomeUserFragment_ViewBinding extends ListFragment_ViewBinding {
    private HomeUserFragment target;
    /**
     * Held only so unbind can detach this view's click listener and drop the reference.
     */
    private View view7f090597;
    private View view7f09023f;

    public HomeUserFragment_ViewBinding(final HomeUserFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves two uses: the same view is cast into the tvSex field and also used as
        // a click source.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view7f090597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        // This image gets no field in the fragment; the binding keeps it in view7f09023f only to
        // wire and later clear its listener.
        view = Utils.findRequiredView(source, R.id.iv_cardiac_matching, "method 'onViewClicked'");
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeUserFragment target = this.target;
        // The first call nulls target, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSex = null;
        target.tvCity = null;

        view7f090597.setOnClickListener(null);
        view7f090597 = null;
        view7f09023f.setOnClickListener(null);
        view7f09023f = null;

        // The parent's bindings are released last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
