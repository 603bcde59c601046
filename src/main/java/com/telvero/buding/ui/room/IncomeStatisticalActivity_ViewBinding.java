/*
 * Looks up the activity's title bar, list and refresh layout by id and stores them in its fields.
 * The one-argument constructor searches the window's decor view. unbind nulls the same fields and
 * throws if it is called twice.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IncomeStatisticalActivity_ViewBinding implements Unbinder {
  private IncomeStatisticalActivity target;

  public IncomeStatisticalActivity_ViewBinding(IncomeStatisticalActivity target) {
    // The decor view covers the whole window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeStatisticalActivity_ViewBinding(IncomeStatisticalActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeStatisticalActivity target = this.target;
    // target is cleared on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
