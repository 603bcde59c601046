/*
 * Wires the activity's ButterKnife-bound fields to views in the layout and routes clicks on the
 * clear icon and the search label to onViewClicked; unbind reverses all of it. The binding holds
 * the activity until unbind, and a second unbind call throws IllegalStateException.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class AddLocalAccompanimentActivity_ViewBinding implements Unbinder {
  private AddLocalAccompanimentActivity target;

  private View ivClearView;

  private View tvSearchView;

  public AddLocalAccompanimentActivity_ViewBinding(AddLocalAccompanimentActivity target) {
    // The single-argument form looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddLocalAccompanimentActivity_ViewBinding(final AddLocalAccompanimentActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Both click listeners are debouncing wrappers, so rapid repeated taps are collapsed before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLocalAccompanimentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling fields on an
    // activity that was already released.
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.recyclerView = null;

    // Listeners are removed through the kept view references so the views no longer call back into
    // the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
