/*
 * Looks up RoomVipUserListFragment's recycler view and refresh layout by id in the inflated view,
 * assigns them to its fields, and clears both on unbind.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomVipUserListFragment_ViewBinding implements Unbinder {
  private RoomVipUserListFragment target;

  @UiThread
  public RoomVipUserListFragment_ViewBinding(RoomVipUserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is missing or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomVipUserListFragment target = this.target;
    // The target is nulled before its fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
