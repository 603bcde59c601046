/*
 * Assigns GeneralGameRankingListDialog's list, header background and close icon from views found
 * by id, and forwards close-icon taps to onViewClicked. The single-argument constructor searches
 * the dialog itself, which is a View. unbind clears the fields once and detaches the listener from
 * the stored close view.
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

public class GeneralGameRankingListDialog_ViewBinding implements Unbinder {
  private GeneralGameRankingListDialog target;

  private View view7f090244;

  @UiThread
  public GeneralGameRankingListDialog_ViewBinding(GeneralGameRankingListDialog target) {
    this(target, target);
  }

  @UiThread
  public GeneralGameRankingListDialog_ViewBinding(final GeneralGameRankingListDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes these lookups throw with the quoted field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // No cast is done here because viewBg1 is declared as a plain View.
    target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
    // The debouncing listener ignores rapid repeated taps.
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
    GeneralGameRankingListDialog target = this.target;
    // A repeated unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewBg1 = null;
    target.ivClose = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
