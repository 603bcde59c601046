/*
 * Binds the title bar, tab indicator and ViewPager2 of RedEnvelopeDetailActivity to views found by
 * id, and nulls those fields again on unbind. The one-argument constructor searches the window's
 * decor view. A second unbind call throws IllegalStateException.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RedEnvelopeDetailActivity_ViewBinding implements Unbinder {
  private RedEnvelopeDetailActivity target;

  @UiThread
  public RedEnvelopeDetailActivity_ViewBinding(RedEnvelopeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeDetailActivity_ViewBinding(RedEnvelopeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type, and the quoted field
    // name appears in the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the null check.
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
