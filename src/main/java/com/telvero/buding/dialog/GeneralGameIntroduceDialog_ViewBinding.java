/*
 * Connects GeneralGameIntroduceDialog's three annotated fields to views found by id under a source
 * view, and sends close-icon taps to onViewClicked. When only the dialog is passed, the dialog
 * itself is searched, since it is a View. The close view is held separately so that unbind can
 * remove its listener.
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

public class GeneralGameIntroduceDialog_ViewBinding implements Unbinder {
  private GeneralGameIntroduceDialog target;

  private View view7f090244;

  @UiThread
  public GeneralGameIntroduceDialog_ViewBinding(GeneralGameIntroduceDialog target) {
    this(target, target);
  }

  @UiThread
  public GeneralGameIntroduceDialog_ViewBinding(final GeneralGameIntroduceDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field description, when the id is missing from the
    // layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
    // The debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralGameIntroduceDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivBg = null;
    target.ivClose = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
