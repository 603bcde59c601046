/*
 * Either constructor writes the activity's three view fields from a root view, and unbind writes
 * null to each and rejects a second call. A missing id or a view of the wrong type throws during
 * construction.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds RoomManageActivity's title bar, tab indicator and pager.
 */
public class RoomManageActivity_ViewBinding implements Unbinder {
  private RoomManageActivity target;

  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    // Uses the window's decor view as root, so the lookup covers the whole window and finds the
    // ids only after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RoomManageActivity_ViewBinding(RoomManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    RoomManageActivity target = this.target;
    // target becomes null on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
