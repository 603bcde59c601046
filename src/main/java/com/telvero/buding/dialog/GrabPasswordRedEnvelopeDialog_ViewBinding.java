/*
 * Fills GrabPasswordRedEnvelopeDialog's ten @BindView fields from views found by id under a source
 * view. Clicks on the grab button and the detail link go to the dialog's onViewClicked. References
 * to those two clickable views are kept so unbind can remove their listeners. unbind then nulls
 * every field and refuses a second call.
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
import com.telvero.buding.view.PhoneCode;

public class GrabPasswordRedEnvelopeDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind clears it, which marks the binding as already released.
   */
  private GrabPasswordRedEnvelopeDialog target;

  private View ivGrabView;

  private View tvGetDetailView;

  @UiThread
  public GrabPasswordRedEnvelopeDialog_ViewBinding(GrabPasswordRedEnvelopeDialog target) {
    // The dialog itself is the root searched for every id.
    this(target, target);
  }

  @UiThread
  public GrabPasswordRedEnvelopeDialog_ViewBinding(final GrabPasswordRedEnvelopeDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so layout mismatches fail here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", PhoneCode.class);
    target.tvPasswordText = Utils.findRequiredViewAsType(source, R.id.tv_password_text, "field 'tvPasswordText'", TextView.class);
    target.clGrab = Utils.findRequiredViewAsType(source, R.id.cl_grab, "field 'clGrab'", ConstraintLayout.class);
    target.tvGetTip = Utils.findRequiredViewAsType(source, R.id.tv_get_tip, "field 'tvGetTip'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    // iv_grab and tv_get_detail get only a listener, with no field on the dialog, so this class
    // holds them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_grab, "method 'onViewClicked'");
    ivGrabView = view;
    // The debouncing listener ignores clicks after one is handled until its posted re-enable runs.
    // This acts before the dialog's own fast-click check.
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
    GrabPasswordRedEnvelopeDialog target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.phoneCode = null;
    target.tvPasswordText = null;
    target.clGrab = null;
    target.tvGetTip = null;
    target.tvNum = null;
    target.ivHead1 = null;
    target.tvTitle1 = null;
    target.clLayout = null;

    // Each listener captures the dialog, so removing it stops these views from keeping the dialog
    // reachable.
    ivGrabView.setOnClickListener(null);
    ivGrabView = null;
    tvGetDetailView.setOnClickListener(null);
    tvGetDetailView = null;
  }
}
