/*
 * Connects a BigEggResultDialog's image, name and price fields and its close handler to views in a
 * source view, and reverses that on unbind. Each id is required. The close image forwards
 * debounced clicks, together with the clicked view, to onViewClicked. unbind clears the target
 * first, so a second call throws.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class BigEggResultDialog_ViewBinding implements Unbinder {
    private BigEggResultDialog target;

    private View ivCloseView;

    @UiThread
    public BigEggResultDialog_ViewBinding(BigEggResultDialog target) {
        // Searches the dialog's own view tree.
        this(target, target);
    }

    @UiThread
    public BigEggResultDialog_ViewBinding(BigEggResultDialog target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the dialog's switch can read its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BigEggResultDialog target = this.target;
        // A repeated unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
        target.tvPrice = null;

        // Removing the listener drops the close view's reference to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
