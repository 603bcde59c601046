/*
 * Looks up RoomVipListFragment's indicator strip and view pager by id in the inflated view,
 * assigns them to its fields, and clears them on unbind.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomVipListFragment_ViewBinding implements Unbinder {
  private RoomVipListFragment target;

  @UiThread
  public RoomVipListFragment_ViewBinding(RoomVipListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomVipListFragment target = this.target;
    // Nulling the target on the first call makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
