/*
 * Binds the title bar and the two text views of RealNameAuthenticationSuccessfulActivity to views
 * found by id, and nulls those fields again on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run only once.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class RealNameAuthenticationSuccessfulActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationSuccessfulActivity target;

  @UiThread
  public RealNameAuthenticationSuccessfulActivity_ViewBinding(
      RealNameAuthenticationSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationSuccessfulActivity_ViewBinding(
      RealNameAuthenticationSuccessfulActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationSuccessfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call meets the null check above and
    // throws.
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvId = null;
  }
}
