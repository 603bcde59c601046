/*
 * Looks up the title bar, tab indicator and pager by id, stores them into the activity's fields,
 * and clears them again in unbind.
 */
package com.telvero.buding.ui.message;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InteractiveMessageActivity_ViewBinding implements Unbinder {
  private InteractiveMessageActivity target;

  public InteractiveMessageActivity_ViewBinding(InteractiveMessageActivity target) {
    // An activity is bound against its window's decor view, so the ids are searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InteractiveMessageActivity_ViewBinding(InteractiveMessageActivity target, View source) {
    this.target = target;

    // Each view must exist with the expected type; otherwise the lookup throws with the field
    // named in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    InteractiveMessageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
