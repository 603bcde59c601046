/*
 * Binds AKeyLoginActivity by finding bt_login in the given view. It attaches a debounced click
 * listener that calls the activity's no-argument onViewClicked. unbind detaches that listener and
 * may run only once.
 */
package com.telvero.buding.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class AKeyLoginActivity_ViewBinding implements Unbinder {
  private AKeyLoginActivity target;

  private View btLoginClick;

  public AKeyLoginActivity_ViewBinding(AKeyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AKeyLoginActivity_ViewBinding(final AKeyLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if bt_login is not in source. Only the click is bound; no field is assigned.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AKeyLoginActivity target = this.target;
    // Throws on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btLoginClick.setOnClickListener(null);
    btLoginClick = null;
  }
}
