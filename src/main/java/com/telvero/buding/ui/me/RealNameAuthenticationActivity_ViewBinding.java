/*
 * ButterKnife binding for RealNameAuthenticationActivity. It looks up the title bar, both text
 * fields, the submit and agreement text views and both ID images. Clicks on the submit view and on
 * the two images are routed to the activity's onViewClicked. The three clickable views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View submitView;

  private View ivId1View;

  private View ivId2View;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    View view;
    // The submit view is both a field and a click target. It is found as a plain View, cast
    // separately, and given a listener that forwards the clicked view, so onViewClicked can switch
    // on its id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'ivId1' and method 'onViewClicked'");
    target.ivId1 = Utils.castView(view, R.id.iv_id_1, "field 'ivId1'", ImageView.class);
    ivId1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_2, "field 'ivId2' and method 'onViewClicked'");
    target.ivId2 = Utils.castView(view, R.id.iv_id_2, "field 'ivId2'", ImageView.class);
    ivId2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etId = null;
    target.tvSubmit = null;
    target.tvAgreement = null;
    target.ivId1 = null;
    target.ivId2 = null;

    // Removing the listeners stops the views from calling back into the released activity.
    submitView.setOnClickListener(null);
    submitView = null;
    ivId1View.setOnClickListener(null);
    ivId1View = null;
    ivId2View.setOnClickListener(null);
    ivId2View = null;
  }
}
