/*
 * Binds MoraIntroduceDialog's single text view into tvContent and clears it again in unbind. There
 * are no click handlers, so unbind only nulls that one field.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class MoraIntroduceDialog_ViewBinding implements Unbinder {
  private MoraIntroduceDialog target;

  @UiThread
  public MoraIntroduceDialog_ViewBinding(MoraIntroduceDialog target) {
    this(target, target);
  }

  @UiThread
  public MoraIntroduceDialog_ViewBinding(MoraIntroduceDialog target, View source) {
    this.target = target;

    // Throws if tv_content is missing under source or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoraIntroduceDialog target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
