/*
 * Connects ConnectMFragment to the tab list and pager found in the given root view and nulls them
 * on unbind, which is what lets the fragment's null checks on viewPager detect a torn-down view.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class ConnectMFragment_ViewBinding implements Unbinder {
  private ConnectMFragment target;

  public ConnectMFragment_ViewBinding(ConnectMFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    ConnectMFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
  }
}
