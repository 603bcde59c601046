/*
 * Connects ChatSquareFragment's barrageView and its participate click to the fragment's inflated
 * view, and unbind undoes this. Only the two-argument constructor exists, so the caller must
 * supply the root view. The click listener calls the fragment's no-argument onViewClicked and
 * discards the clicked view.
 */
package com.telvero.buding.ui.dating;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.view.BarrageView;

public class ChatSquareFragment_ViewBinding implements Unbinder {
  private ChatSquareFragment target;

  private View view7f090293;

  public ChatSquareFragment_ViewBinding(final ChatSquareFragment target, View source) {
    this.target = target;

    View view;
    // This lookup fails with the quoted field name if barrage_view is missing or is not a
    // BarrageView.
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrage_view, "field 'barrageView'", BarrageView.class);
    view = Utils.findRequiredView(source, R.id.iv_participate, "method 'onViewClicked'");
    view7f090293 = view;
    // Rapid repeat taps are debounced, so one quick double tap adds one barrage entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatSquareFragment target = this.target;
    // Calling unbind again throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barrageView = null;

    // Removing the listener drops the captured fragment reference held by the participate view.
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
  }
}
