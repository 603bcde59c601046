/*
 * Connects EggResultDialog's annotated fields and click handler to views found in a source view.
 * The constructor looks up recycler_view and tv_total_price as required views of the stated types,
 * then routes clicks on iv_continue and iv_close to onViewClicked through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class EggResultDialog_ViewBinding implements Unbinder {
  private EggResultDialog target;

  private View ivContinue;

  private View ivClose;

  public EggResultDialog_ViewBinding(EggResultDialog target) {
    // The dialog itself is the view tree searched, since the popup is a View.
    this(target, target);
  }

  public EggResultDialog_ViewBinding(final EggResultDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_continue, "method 'onViewClicked'");
    ivContinue = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EggResultDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTotalPrice = null;

    // Listeners are removed and view references dropped so the binding holds on to nothing.
    ivContinue.setOnClickListener(null);
    ivContinue = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
