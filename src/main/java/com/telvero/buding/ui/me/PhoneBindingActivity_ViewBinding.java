/*
 * Binds the activity's title bar, text, both inputs and both buttons from the layout, and sends
 * clicks on the get-code and save buttons to onViewClicked. The clicked view is passed along so
 * the activity's switch can tell the two buttons apart. unbind nulls every bound field, detaches
 * both listeners and throws if it is called a second time.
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

public class PhoneBindingActivity_ViewBinding implements Unbinder {
    private PhoneBindingActivity target;

    private View tvGetCodeView;
    private View tvSaveView;

    public PhoneBindingActivity_ViewBinding(PhoneBindingActivity target) {
        // Binding from the window's decor view covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneBindingActivity_ViewBinding(PhoneBindingActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type, so a layout change fails at bind time rather than later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

        View tvGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(tvGetCode, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = tvGetCode;
        // Debouncing drops repeat taps that arrive before the listener re-enables itself, so a
        // quick double tap does not send two code requests.
        tvGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvSave = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(tvSave, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = tvSave;
        tvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneBindingActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvText = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvSave = null;

        // Removing the listeners ensures that a click arriving after unbind does not call into the
        // activity, whose fields are now null.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
