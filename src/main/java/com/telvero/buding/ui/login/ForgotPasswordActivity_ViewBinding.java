/*
 * Wires ForgotPasswordActivity to its layout. It assigns the title bar, both password fields, both
 * toggle icons and the confirm button to the activity's fields. Each of the three clickable views
 * gets a debounced listener that forwards the view to onViewClicked. unbind clears the fields,
 * detaches the listeners and throws if called twice.
 */
package com.telvero.buding.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private ForgotPasswordActivity target;

  /**
   * References to the three clickable views are kept so unbind can remove their listeners.
   */
  private View ivPasswordClick;
  private View ivPasswordConfirmClick;
  private View btConfirmClick;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // This constructor searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // contain all six ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onViewClicked'");
    target.ivPassword = Utils.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    ivPasswordClick = view;
    // Repeated quick taps are suppressed before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm' and method 'onViewClicked'");
    target.ivPasswordConfirm = Utils.castView(view, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ImageView.class);
    ivPasswordConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPassword = null;
    target.ivPassword = null;
    target.etPasswordConfirm = null;
    target.ivPasswordConfirm = null;
    target.btConfirm = null;

    // Listeners are detached so the views stop referencing the activity.
    ivPasswordClick.setOnClickListener(null);
    ivPasswordClick = null;
    ivPasswordConfirmClick.setOnClickListener(null);
    ivPasswordConfirmClick = null;
    btConfirmClick.setOnClickListener(null);
    btConfirmClick = null;
  }
}
