/*
 * Binds MoraNumDialog's input field and its cancel and confirm buttons, routes both clicks to
 * onViewClicked, and undoes all of this in unbind. The two buttons have no field in the dialog, so
 * their views are kept here only so that unbind can remove their listeners.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class MoraNumDialog_ViewBinding implements Unbinder {
  private MoraNumDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public MoraNumDialog_ViewBinding(MoraNumDialog target) {
    this(target, target);
  }

  @UiThread
  public MoraNumDialog_ViewBinding(final MoraNumDialog target, View source) {
    this.target = target;

    View view;
    // Throws if et_num is missing under source or is not an EditText.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Both buttons get debounced listeners that call the same handler, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    MoraNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;

    // Listeners are removed as well, so no later tap reaches onViewClicked, which would read the
    // now-null etNum.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
