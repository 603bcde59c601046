/*
 * Connects BindingZfbAccountActivity's annotated fields to its layout views and forwards taps on
 * the get-code and submit views to onViewClicked. The constructor resolves every view by id and
 * fails at bind time if one is absent or of the wrong type. Only the two clickable views are kept
 * here, so unbind can null the activity fields and then remove their listeners.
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

public class BindingZfbAccountActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null so a repeat call is detected.
     */
    private BindingZfbAccountActivity target;

    private View tvGetCodeView;
    private View tvSubmitView;

    public BindingZfbAccountActivity_ViewBinding(BindingZfbAccountActivity target) {
        // Searches from the window's decor view, so the content view has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindingZfbAccountActivity_ViewBinding(final BindingZfbAccountActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.etZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'etZfbAccount'", EditText.class);
        target.etZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'etZfbName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Clickable views are found and cast in two steps so the same View can be kept as the
        // owner of the listener that unbind removes.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // Taps pass through ButterKnife's debouncing listener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement text view is only stored; the activity attaches its own span handling to
        // it.
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    }

    @Override
    public void unbind() {
        BindingZfbAccountActivity target = this.target;
        // Calling unbind twice throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etZfbAccount = null;
        target.etZfbName = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvSubmit = null;
        target.tvAgreement = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
