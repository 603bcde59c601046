/*
 * Wires GeneralGameGiftListDialog's annotated fields to views found by id under a source view, and
 * routes taps on the close icon to onViewClicked. The one-argument constructor uses the dialog
 * itself as the source, because the popup is a View. The close view is also kept in its own field
 * so that unbind can remove its listener.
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

public class GeneralGameGiftListDialog_ViewBinding implements Unbinder {
  private GeneralGameGiftListDialog target;

  private View view7f090244;

  @UiThread
  public GeneralGameGiftListDialog_ViewBinding(GeneralGameGiftListDialog target) {
    this(target, target);
  }

  @UiThread
  public GeneralGameGiftListDialog_ViewBinding(final GeneralGameGiftListDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the field description, if the id is absent from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
    // The debouncing listener collapses rapid repeated taps into one call.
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
    GeneralGameGiftListDialog target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivClose = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
