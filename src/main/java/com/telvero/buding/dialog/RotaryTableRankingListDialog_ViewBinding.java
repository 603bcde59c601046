/*
 * Connects the recyclerView, viewBg1 and ivClose fields of RotaryTableRankingListDialog to views
 * in its layout and forwards clicks on iv_close to onViewClicked. unbind clears those fields and
 * the listener, and it throws if called a second time.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RotaryTableRankingListDialog_ViewBinding implements Unbinder {
  private RotaryTableRankingListDialog target;

  /**
   * Keeps the close view so that unbind can remove its click listener.
   */
  private View view7f090244;

  @UiThread
  public RotaryTableRankingListDialog_ViewBinding(RotaryTableRankingListDialog target) {
    this(target, target);
  }

  @UiThread
  public RotaryTableRankingListDialog_ViewBinding(final RotaryTableRankingListDialog target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // viewBg1 is typed as View, so a plain lookup without a cast is enough.
    target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RotaryTableRankingListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewBg1 = null;
    target.ivClose = null;

    // Removing the listener drops the inner class's hold on target.
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
