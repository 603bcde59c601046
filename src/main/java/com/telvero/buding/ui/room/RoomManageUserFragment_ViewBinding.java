/*
 * Attaches RoomManageUserFragment's search input and search button on top of the base list
 * bindings, and routes button clicks to onViewClicked. The constructor fills the fields and keeps
 * the button view so unbind can detach its listener.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment_ViewBinding;

public class RoomManageUserFragment_ViewBinding extends ListFragment_ViewBinding {
  private RoomManageUserFragment target;

  private View tvSearchView;

  public RoomManageUserFragment_ViewBinding(final RoomManageUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an error naming the field if the id is missing from the inflated
    // layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores clicks that follow a handled click too closely, so rapid
    // taps start one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomManageUserFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    // The base list bindings are released after this class's own.
    super.unbind();
  }
}
