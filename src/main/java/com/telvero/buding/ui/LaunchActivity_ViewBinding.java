/*
 * Connects LaunchActivity to its layout: the constructor looks up iv_image and bt_skip into the
 * activity's fields and puts a debounced click listener on iv_open that calls onViewClicked, and
 * unbind reverses this.
 */
package com.telvero.buding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;
    private View ivOpenView;

    public LaunchActivity_ViewBinding(LaunchActivity target) {
        // Without an explicit root view, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
        this.target = target;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.btSkip = Utils.findRequiredViewAsType(source, R.id.bt_skip, "field 'btSkip'", Button.class);
        ivOpenView = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
        ivOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // clearing twice.
        LaunchActivity launchActivity = this.target;
        if (launchActivity != null) {
            this.target = null;
            launchActivity.ivImage = null;
            launchActivity.btSkip = null;
            // Removing the listener lets the view drop its reference to the activity.
            ivOpenView.setOnClickListener(null);
            ivOpenView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
