/*
 * Connects a RedEnvelopeListDialog to its layout. The constructor fills recyclerView from its
 * required id and sends debounced close-icon clicks to onViewClicked. unbind clears the field and
 * the listener, and it throws if called twice.
 */
package com.telvero.buding.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RedEnvelopeListDialog_ViewBinding implements Unbinder {
  private RedEnvelopeListDialog target;

  private View view7f090244;

  public RedEnvelopeListDialog_ViewBinding(RedEnvelopeListDialog target) {
    this(target, target);
  }

  public RedEnvelopeListDialog_ViewBinding(final RedEnvelopeListDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The close icon is looked up only to attach its click listener. The dialog keeps no field for
    // it, so unbind removes only the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
