/*
 * Wires the dialog's views and clicks. It finds the title, select-all and recycler views by id
 * under the root, casts them into the dialog's fields, and routes clicks on select-all and confirm
 * through debouncing listeners to onViewClicked. unbind clears the fields, detaches both listeners
 * and throws IllegalStateException if called twice.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class AddGroupSelectDialog_ViewBinding implements Unbinder {
  private AddGroupSelectDialog target;

  private View tvAllSelectView;

  private View tvConfirmView;

  public AddGroupSelectDialog_ViewBinding(AddGroupSelectDialog target) {
    // The dialog is itself the root view, so lookups search its own hierarchy and must run after
    // its layout is inflated.
    this(target, target);
  }

  public AddGroupSelectDialog_ViewBinding(AddGroupSelectDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    // Kept so unbind can remove the click listener.
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    // The confirm button has no field in the dialog, so this reference is the only way unbind can
    // detach its listener.
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddGroupSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAllSelect = null;
    target.recyclerView = null;

    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
