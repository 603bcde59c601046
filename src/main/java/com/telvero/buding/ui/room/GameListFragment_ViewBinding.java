/*
 * Stores the view_pager view found under the given root into GameListFragment.viewPager, and
 * unbind empties that field again, once per binding.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

/**
 * Binds GameListFragment's pager from the dialog's inflated root.
 */
public class GameListFragment_ViewBinding implements Unbinder {
  private GameListFragment target;

  public GameListFragment_ViewBinding(GameListFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    GameListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
