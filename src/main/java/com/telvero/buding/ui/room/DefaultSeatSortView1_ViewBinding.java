/*
 * Wires a DefaultSeatSortView1's recyclerView field to the recycler_view view, and unbind nulls it
 * again.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class DefaultSeatSortView1_ViewBinding implements Unbinder {
  private DefaultSeatSortView1 target;

  public DefaultSeatSortView1_ViewBinding(DefaultSeatSortView1 target) {
    this(target, target);
  }

  /**
   * The lookup throws if recycler_view is missing under source or is not a RecyclerView.
   */
  public DefaultSeatSortView1_ViewBinding(DefaultSeatSortView1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Single use: a second call finds the target already nulled and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DefaultSeatSortView1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
