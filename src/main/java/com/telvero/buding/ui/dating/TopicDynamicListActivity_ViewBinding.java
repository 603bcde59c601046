/*
 * Looks up the title bar, list and refresh layout by id in a source view and assigns them to the
 * activity's fields; unbind sets those fields to null and works only once.
 */
package com.telvero.buding.ui.dating;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicDynamicListActivity_ViewBinding implements Unbinder {
  private TopicDynamicListActivity target;

  public TopicDynamicListActivity_ViewBinding(TopicDynamicListActivity target) {
    // Without a source view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDynamicListActivity_ViewBinding(TopicDynamicListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicDynamicListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
