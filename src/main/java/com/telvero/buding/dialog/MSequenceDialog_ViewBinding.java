/*
 * Connects an MSequenceDialog to its layout. It looks up the title text, the list, the view with
 * id view and the bottom text as required views and assigns them to the dialog. It also routes
 * debounced clicks on the bottom text to onViewClicked. unbind clears all four dialog fields and
 * that listener one time only, and a second call throws.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class MSequenceDialog_ViewBinding implements Unbinder {
  private MSequenceDialog target;

  private View view;

  @UiThread
  public MSequenceDialog_ViewBinding(MSequenceDialog target) {
    this(target, target);
  }

  @UiThread
  public MSequenceDialog_ViewBinding(final MSequenceDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The bottom text is both a bound field and the click source, so one lookup serves both: it is
    // cast to TextView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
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
    MSequenceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.view = null;
    target.tvBottom = null;

    view.setOnClickListener(null);
    view = null;
  }
}
