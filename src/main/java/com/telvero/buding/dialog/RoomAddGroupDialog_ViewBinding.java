/*
 * Connects a RoomAddGroupDialog's view fields to views found under a source view, and sends clicks
 * on the open text and the close image to the dialog's onViewClicked(View). The constructor does
 * every lookup and sets up every listener at once, and ButterKnife's Utils throws if a required
 * view is missing or has the wrong type. unbind undoes this by nulling the fields and detaching
 * both listeners, and it may run only once.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RoomAddGroupDialog_ViewBinding implements Unbinder {
    private RoomAddGroupDialog target;

    private View tvOpenClickView;
    private View ivCloseClickView;

    public RoomAddGroupDialog_ViewBinding(RoomAddGroupDialog target) {
        // Uses the dialog itself as the root to search, so the lookups only succeed after its
        // layout has been inflated.
        this(target, target);
    }

    public RoomAddGroupDialog_ViewBinding(final RoomAddGroupDialog target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image_1, "field 'ivImage1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        // Kept separately so unbind can still detach the listener after target.tvOpen has been
        // cleared.
        tvOpenClickView = view;
        // The debouncing listener drops rapid repeat taps before they reach the dialog's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close image gets a click handler but no field, so ivCloseClickView is the only
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomAddGroupDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a second unbind call fails at the guard above and never
        // touches views that were already released.
        this.target = null;

        target.ivImage = null;
        target.tvTitle = null;
        target.ivImage1 = null;
        target.tv1 = null;
        target.tvOpen = null;

        tvOpenClickView.setOnClickListener(null);
        tvOpenClickView = null;
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
    }
}
