/*
 * Assigns NobleFragment's thirteen bound views from the fragment's root view and sends taps on
 * iv_recharge and iv_recharge_1 to onViewClicked. The tapped view is passed along so the switch
 * there can tell the two apart. Only iv_recharge also fills a field; iv_recharge_1 is kept just so
 * its listener can be removed. unbind nulls every field, detaches both listeners and may run only
 * once.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.opensource.svgaplayer.SVGAImageView;

public class NobleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses it as its once-only guard.
   */
  private NobleFragment target;

  /**
   * Held only so unbind can remove the click listener; the same holds for ivRecharge1View below.
   */
  private View ivRechargeView;

  private View ivRecharge1View;

  @UiThread
  public NobleFragment_ViewBinding(final NobleFragment target, View source) {
    this.target = target;

    View view;
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'svgaImageView'", SVGAImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tv_progress_bar, "field 'tvProgressBar'", TextView.class);
    // One lookup serves both the field and the click handler, so a missing-view error names both.
    view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
    target.ivRecharge = Utils.castView(view, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    ivRechargeView = view;
    // The handler is wrapped in ButterKnife's DebouncingOnClickListener and receives the tapped
    // view, which onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProgressBar1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_bar_1, "field 'tvProgressBar1'", TextView.class);
    target.tvProgressBar2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_bar_2, "field 'tvProgressBar2'", TextView.class);
    target.clLayout1 = Utils.findRequiredViewAsType(source, R.id.cl_layout_1, "field 'clLayout1'", ConstraintLayout.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tvText3'", TextView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tvText4'", TextView.class);
    target.clLayout2 = Utils.findRequiredViewAsType(source, R.id.cl_layout_2, "field 'clLayout2'", ConstraintLayout.class);
    // No field receives this view; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_recharge_1, "method 'onViewClicked'");
    ivRecharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NobleFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImageView = null;
    target.recyclerView = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.progressBar = null;
    target.tvProgressBar = null;
    target.ivRecharge = null;
    target.tvProgressBar1 = null;
    target.tvProgressBar2 = null;
    target.clLayout1 = null;
    target.tvText3 = null;
    target.tvText4 = null;
    target.clLayout2 = null;

    // Detaching the listeners lets the views stop referencing the fragment after unbind.
    ivRechargeView.setOnClickListener(null);
    ivRechargeView = null;
    ivRecharge1View.setOnClickListener(null);
    ivRecharge1View = null;
  }
}
