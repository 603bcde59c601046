/*
 * Connects SearchActivity's annotated fields to the views under a root view and forwards taps on
 * the clear icon and the cancel text to onViewClicked. The constructor must run before the
 * activity touches those fields. unbind reverses the work by nulling the fields and removing both
 * click listeners, and a second call throws.
 */
package com.telvero.buding.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the listener from the view.
   */
  private View ivClearView;

  private View tvCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, the window's decor view is used, so every id is searched within the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // iv_clear is both a field and a click target, so it is looked up once, cast for the field,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recyclerView1'", RecyclerView.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refresh_layout_1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // tv_cancel has a click handler but no field in the activity, so only the view is kept here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means bindings were already released, so a repeated unbind fails instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerView1 = null;
    target.refreshLayout1 = null;
    target.magicIndicator = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
