/*
 * Connects the view fields of RotaryTableGiftListDialog to the views in its layout and sends
 * clicks on iv_close to onViewClicked. The constructor looks up each id under source and casts it
 * to the field's type. unbind reverses this by clearing the fields and removing the click
 * listener, and it can succeed only once.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RotaryTableGiftListDialog_ViewBinding implements Unbinder {
  private RotaryTableGiftListDialog target;

  /**
   * Keeps the close view so that unbind can remove the listener set on it.
   */
  private View view7f090244;

  @UiThread
  public RotaryTableGiftListDialog_ViewBinding(RotaryTableGiftListDialog target) {
    // Searches the dialog's own view tree for the bound ids.
    this(target, target);
  }

  @UiThread
  public RotaryTableGiftListDialog_ViewBinding(final RotaryTableGiftListDialog target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewBg1 = Utils.findRequiredView(source, R.id.view_bg_1, "field 'viewBg1'");
    // One lookup serves both the field and the click handler, so the failure message names both
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RotaryTableGiftListDialog target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewBg1 = null;
    target.ivClose = null;
    target.view1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Detaching the listener drops the listener's reference to target.
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
