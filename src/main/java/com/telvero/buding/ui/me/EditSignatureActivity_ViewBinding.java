/*
 * Connects EditSignatureActivity's title bar, signature field and counter view to views found
 * under a layout root, and sends submit-button clicks to the activity's onViewClicked. The
 * constructor does every lookup at once, and unbind undoes them and may run only once per binding.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class EditSignatureActivity_ViewBinding implements Unbinder {
  private EditSignatureActivity target;

  private View btSubmit;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * when this runs.
   */
  public EditSignatureActivity_ViewBinding(EditSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSignatureActivity_ViewBinding(EditSignatureActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvSignatureNum = Utils.findRequiredViewAsType(source, R.id.tv_signature_num, "field 'tvSignatureNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmit = view;
    // The debouncing listener drops extra taps that arrive while one click is still being handled,
    // so a fast double press submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSignature = null;
    target.tvSignatureNum = null;

    // Removing the listener also drops the anonymous class's hold on the activity.
    btSubmit.setOnClickListener(null);
    btSubmit = null;
  }
}
