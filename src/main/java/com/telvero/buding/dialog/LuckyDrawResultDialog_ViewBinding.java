/*
 * Connects a LuckyDrawResultDialog to its layout. It assigns the required recycler view to the
 * dialog and wires both the continue icon and the close icon to the single onViewClicked. Each
 * debounced click passes the clicked view, so the dialog can branch on its id. unbind may run one
 * time only: it clears the dialog's field and both listeners, and a second call throws.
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

public class LuckyDrawResultDialog_ViewBinding implements Unbinder {
  private LuckyDrawResultDialog target;

  /**
   * Continue icon, held so unbind can remove its listener.
   */
  private View view;

  /**
   * Close icon, held so unbind can remove its listener.
   */
  private View view2;

  @UiThread
  public LuckyDrawResultDialog_ViewBinding(LuckyDrawResultDialog target) {
    this(target, target);
  }

  @UiThread
  public LuckyDrawResultDialog_ViewBinding(final LuckyDrawResultDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_continue, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused for the second lookup, and view2 keeps this one.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
