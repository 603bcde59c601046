/*
 * ButterKnife binding for RealNameAuthenticationFailActivity. It assigns the title bar and the
 * content text view and wires the retry view's clicks to onViewClicked; unbind clears the fields
 * and the listener.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class RealNameAuthenticationFailActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationFailActivity target;

  private View ivAgainAuthenticationView;

  @UiThread
  public RealNameAuthenticationFailActivity_ViewBinding(
      RealNameAuthenticationFailActivity target) {
    // Binds against the decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationFailActivity_ViewBinding(
      final RealNameAuthenticationFailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // The retry view has no field in the activity, so only this view reference is kept, for use in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_again_authentication, "method 'onViewClicked'");
    ivAgainAuthenticationView = view;
    // Clicks go through ButterKnife's debouncing listener. The clicked view is not forwarded,
    // because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationFailActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity that has
    // been released.
    ivAgainAuthenticationView.setOnClickListener(null);
    ivAgainAuthenticationView = null;
  }
}
