/*
 * Connects the tvContent, ivBg and ivClose fields of RotaryTableIntroduceDialog to views in its
 * layout and sends clicks on iv_close to onViewClicked. unbind reverses this once, and a second
 * call throws IllegalStateException.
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

public class RotaryTableIntroduceDialog_ViewBinding implements Unbinder {
  private RotaryTableIntroduceDialog target;

  /**
   * Holds the close view so that unbind can clear its listener.
   */
  private View view7f090244;

  @UiThread
  public RotaryTableIntroduceDialog_ViewBinding(RotaryTableIntroduceDialog target) {
    this(target, target);
  }

  @UiThread
  public RotaryTableIntroduceDialog_ViewBinding(final RotaryTableIntroduceDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // a different type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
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
    RotaryTableIntroduceDialog target = this.target;
    // target also serves as the already-unbound flag and is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivBg = null;
    target.ivClose = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
