/*
 * Looks up the activity's views by id and stores them in its fields, sending clicks on the
 * get-code label and the confirm button to onViewClicked. unbind later drops those references and
 * listeners.
 */
package com.telvero.buding.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class ForgotPasswordValidationActivity_ViewBinding implements Unbinder {
  private ForgotPasswordValidationActivity target;

  private View tvGetCodeView;

  private View btConfirmView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this is constructed.
   */
  public ForgotPasswordValidationActivity_ViewBinding(ForgotPasswordValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordValidationActivity_ViewBinding(final ForgotPasswordValidationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and puts the quoted
    // field name in the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    // The view is kept so unbind can detach its listener.
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordValidationActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btConfirm = null;

    // Removing the listeners stops the views from holding the activity through the inner classes
    // that capture target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
