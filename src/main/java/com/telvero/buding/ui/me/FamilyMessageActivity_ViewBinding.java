/*
 * Holds the view bindings for FamilyMessageActivity. The constructor looks up the title bar,
 * indicator, pager and two marker views and assigns them to the activity's fields. unbind nulls
 * those fields and may run only once.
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

public class FamilyMessageActivity_ViewBinding implements Unbinder {
  private FamilyMessageActivity target;

  @UiThread
  public FamilyMessageActivity_ViewBinding(FamilyMessageActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMessageActivity_ViewBinding(FamilyMessageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from the layout or the view is not the
    // expected type, so layout changes surface immediately.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", net.lucode.hackware.magicindicator.MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    // Plain View lookups with no type check, since these are only shown or hidden.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMessageActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.view1 = null;
    target.view2 = null;
  }
}
