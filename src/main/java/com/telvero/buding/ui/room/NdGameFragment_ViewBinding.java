/*
 * Binds the views of NdGameFragment's inflated layout into the fragment's fields and routes clicks
 * on nine of them to the fragment's single onViewClicked handler through debounced listeners. The
 * constructor must run after the layout exists, because every lookup is required and fails at once
 * if an id is missing or has the wrong view type. unbind undoes both halves: it clears the
 * fragment's fields and detaches every listener, and it can run only once per binding.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.view.TextSwitchView;
import com.opensource.svgaplayer.SVGAImageView;

public class NdGameFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null; that null is how a second unbind
     * call is detected.
     */
    private NdGameFragment target;

    /**
     * Each view7f field keeps one clickable view only so that unbind can remove its listener
     * later, since the fragment's own fields are cleared before the listeners are.
     */
    private View view7f0902ba;
    private View view7f090259;

    private View view7f0902a1;

    private View view7f09029d;

    private View view7f090618;

    private View view7f09061e;

    private View view7f09061f;

    private View view7f0901a7;

    private View view7f090570;

    public NdGameFragment_ViewBinding(final NdGameFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a fragment field and a click
        // listener.
        View view;
        // The quoted description only feeds the error message raised when the lookup fails, so it
        // names the field that could not be bound.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // The raw view is fetched first because the listener and the view7f field need it, and
        // castView then checks its type before it is stored in the typed fragment field.
        view = Utils.findRequiredView(source, R.id.iv_rules, "field 'ivRules' and method 'onViewClicked'");
        target.ivRules = Utils.castView(view, R.id.iv_rules, "field 'ivRules'", ImageView.class);
        view7f0902ba = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click has been released, so a burst of taps does not call onViewClicked
        // repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same handler, so onViewClicked must tell the views
                // apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift_list, "field 'ivGiftList' and method 'onViewClicked'");
        target.ivGiftList = Utils.castView(view, R.id.iv_gift_list, "field 'ivGiftList'", ImageView.class);
        view7f090259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        view7f0902a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ranking, "field 'ivRanking' and method 'onViewClicked'");
        target.ivRanking = Utils.castView(view, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_1, "field 'view1' and method 'onViewClicked'");
        // view1 to view3 are stored as plain View, so no cast is needed.
        target.view1 = view;
        view7f090618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_2, "field 'view2' and method 'onViewClicked'");
        target.view2 = view;
        view7f09061e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_3, "field 'view3' and method 'onViewClicked'");
        target.view3 = view;
        view7f09061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get fields and no listeners, so unbind has nothing to detach for them.
        target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
        target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'svgaImageView'", SVGAImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextSwitchView.class);
        target.gachamachine = Utils.findRequiredViewAsType(source, R.id.gachamachine, "field 'gachamachine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.gachaswitch, "field 'gachaswitch' and method 'onViewClicked'");
        target.gachaswitch = Utils.castView(view, R.id.gachaswitch, "field 'gachaswitch'", ImageView.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.ivProgressBar = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar, "field 'ivProgressBar'", ImageView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        // tv_recharge only gets a listener and has no fragment field, so its view7f field is the
        // only reference this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        view7f090570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a
        // repeated call throws instead of clearing twice.
        NdGameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvBalance = null;
        target.ivRules = null;
        target.ivGiftList = null;
        target.ivRecord = null;
        target.ivRanking = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.clBg = null;
        target.svgaImageView = null;
        target.tvTip = null;
        target.gachamachine = null;
        target.gachaswitch = null;
        target.rlProgress = null;
        target.ivProgressBar = null;
        target.tvPercent = null;

        // Removing each listener releases the anonymous listener, which captures the fragment
        // through target.
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f090259.setOnClickListener(null);
        view7f090259 = null;
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f090618.setOnClickListener(null);
        view7f090618 = null;
        view7f09061e.setOnClickListener(null);
        view7f09061e = null;
        view7f09061f.setOnClickListener(null);
        view7f09061f = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f090570.setOnClickListener(null);
        view7f090570 = null;
    }
}
