/*
 * Connects a LuckyDrawRankingListDialog to its layout. The constructor looks up the required
 * recycler view and close icon inside the source view, assigns the list to the dialog, and routes
 * debounced clicks on the close icon to the dialog's onViewClicked. unbind reverses this one time
 * only, clearing the dialog's field and the click listener. A second call throws.
 */
package com.telvero.buding.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class LuckyDrawRankingListDialog_ViewBinding implements Unbinder {
  private LuckyDrawRankingListDialog target;

  /**
   * Close icon, kept so unbind can detach its click listener.
   */
  private View view;

  @UiThread
  public LuckyDrawRankingListDialog_ViewBinding(LuckyDrawRankingListDialog target) {
    this(target, target);
  }

  @UiThread
  public LuckyDrawRankingListDialog_ViewBinding(final LuckyDrawRankingListDialog target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    this.view = view;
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
    LuckyDrawRankingListDialog target = this.target;
    // A second unbind throws here, before it can touch the view field that the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
