/*
 * Binds the four views of the visitors screen, the title bar, the two counters and the list, from
 * the activity's view tree, and clears them on unbind. The lookups throw if the layout lacks any
 * of these ids.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class VisitorsActivity_ViewBinding implements Unbinder {
  private VisitorsActivity target;

  public VisitorsActivity_ViewBinding(VisitorsActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsActivity_ViewBinding(VisitorsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTotalVisitors = Utils.findRequiredViewAsType(source, R.id.tv_total_visitors, "field 'tvTotalVisitors'", TextView.class);
    target.tvNewVisitors = Utils.findRequiredViewAsType(source, R.id.tv_new_visitors, "field 'tvNewVisitors'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorsActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.titleBar = null;
    target.tvTotalVisitors = null;
    target.tvNewVisitors = null;
    target.recyclerView = null;
  }
}
