/*
 * Binds RoomMoreDialog's five option views to views under a source view, and routes clicks on each
 * to the dialog's onViewClicked(View), passing along the clicked view. The constructor repeats the
 * same steps per view: find it, cast it into the dialog's field, keep a private reference, and
 * attach a debouncing listener. unbind reverses all five in the same order and may run only once.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RoomMoreDialog_ViewBinding implements Unbinder {
    private RoomMoreDialog target;

    private View ivFreeClickView;
    private View ivGiftClickView;
    private View ivMaleClickView;
    private View ivGiveClickView;
    private View tvEmptyClickView;

    public RoomMoreDialog_ViewBinding(RoomMoreDialog target) {
        // Searches the dialog's own view tree, which needs the popup layout to be inflated first.
        this(target, target);
    }

    public RoomMoreDialog_ViewBinding(final RoomMoreDialog target, View source) {
        this.target = target;

        // A single local is reused for each lookup, and the value that matters is copied into the
        // matching *ClickView field before the next reuse.
        View view;
        // The description string only feeds the exception message thrown when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.iv_free_m, "field 'ivFreeM' and method 'onViewClicked'");
        target.ivFreeM = Utils.castView(view, R.id.iv_free_m, "field 'ivFreeM'", ImageView.class);
        // This private copy, not target.ivFreeM, is what unbind uses to detach the listener,
        // because the target field is nulled first.
        ivFreeClickView = view;
        // Passes the clicked view through, so the dialog tells the options apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above for the gift effects image.
        view = Utils.findRequiredView(source, R.id.iv_gift_special_effects, "field 'ivGiftSpecialEffects' and method 'onViewClicked'");
        target.ivGiftSpecialEffects = Utils.castView(view, R.id.iv_gift_special_effects, "field 'ivGiftSpecialEffects'", ImageView.class);
        ivGiftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the male screen image.
        view = Utils.findRequiredView(source, R.id.iv_male_screen, "field 'ivMaleScreen' and method 'onViewClicked'");
        target.ivMaleScreen = Utils.castView(view, R.id.iv_male_screen, "field 'ivMaleScreen'", ImageView.class);
        ivMaleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the give statistics image.
        view = Utils.findRequiredView(source, R.id.iv_give_statistical, "field 'ivGiveStatistical' and method 'onViewClicked'");
        target.ivGiveStatistical = Utils.castView(view, R.id.iv_give_statistical, "field 'ivGiveStatistical'", ImageView.class);
        ivGiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text item is cast to TextView rather than ImageView, but it is bound the same way
        // otherwise.
        view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onViewClicked'");
        target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        tvEmptyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomMoreDialog target = this.target;
        // Guards against a second unbind, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFreeM = null;
        target.ivGiftSpecialEffects = null;
        target.ivMaleScreen = null;
        target.ivGiveStatistical = null;
        target.tvEmpty = null;

        // Detaching each listener drops the reference it holds back to the dialog.
        ivFreeClickView.setOnClickListener(null);
        ivFreeClickView = null;
        ivGiftClickView.setOnClickListener(null);
        ivGiftClickView = null;
        ivMaleClickView.setOnClickListener(null);
        ivMaleClickView = null;
        ivGiveClickView.setOnClickListener(null);
        ivGiveClickView = null;
        tvEmptyClickView.setOnClickListener(null);
        tvEmptyClickView = null;
    }
}
