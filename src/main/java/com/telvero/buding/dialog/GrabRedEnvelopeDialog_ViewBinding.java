/*
 * Wires the envelope dialog's bound fields and click handler to the views inside a root view. The
 * constructor finds each required view, stores it in the dialog's fields, and gives iv_grab and
 * tv_get_detail debouncing listeners that forward to onViewClicked. unbind undoes all of this and
 * may run only once per binding.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class GrabRedEnvelopeDialog_ViewBinding implements Unbinder {
  private GrabRedEnvelopeDialog target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View ivGrabView;

  private View tvGetDetailView;

  @UiThread
  public GrabRedEnvelopeDialog_ViewBinding(GrabRedEnvelopeDialog target) {
    // The dialog itself is used as the root view to search, since the popup is a View.
    this(target, target);
  }

  @UiThread
  public GrabRedEnvelopeDialog_ViewBinding(final GrabRedEnvelopeDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted description
    // names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'tvRedEnvelopeType'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.clGrab = Utils.findRequiredViewAsType(source, R.id.cl_grab, "field 'clGrab'", ConstraintLayout.class);
    target.tvGetTip = Utils.findRequiredViewAsType(source, R.id.tv_get_tip, "field 'tvGetTip'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    View view;
    // Both clickable views route to the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_grab, "method 'onViewClicked'");
    ivGrabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_detail, "method 'onViewClicked'");
    tvGetDetailView = view;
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
    GrabRedEnvelopeDialog target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the dialog holding no views after unbinding.
    target.ivHead = null;
    target.tvTitle = null;
    target.tvRedEnvelopeType = null;
    target.tvPassword = null;
    target.clGrab = null;
    target.tvGetTip = null;
    target.tvNum = null;
    target.ivHead1 = null;
    target.tvTitle1 = null;
    target.clLayout = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous listeners.
    ivGrabView.setOnClickListener(null);
    ivGrabView = null;
    tvGetDetailView.setOnClickListener(null);
    tvGetDetailView = null;
  }
}
