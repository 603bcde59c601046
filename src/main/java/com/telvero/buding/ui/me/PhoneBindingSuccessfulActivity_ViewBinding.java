/*
 * ButterKnife binding for PhoneBindingSuccessfulActivity. The constructors look up the title bar
 * and the mobile text view by id and assign them to the activity's fields, and unbind sets those
 * fields back to null.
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

public class PhoneBindingSuccessfulActivity_ViewBinding implements Unbinder {
  private PhoneBindingSuccessfulActivity target;

  @UiThread
  public PhoneBindingSuccessfulActivity_ViewBinding(PhoneBindingSuccessfulActivity target) {
    // Starts from the decor view, so the ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindingSuccessfulActivity_ViewBinding(PhoneBindingSuccessfulActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout that drops either view fails here, at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindingSuccessfulActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMobile = null;
  }
}
