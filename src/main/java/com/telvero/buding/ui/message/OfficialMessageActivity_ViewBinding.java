/*
 * Connects OfficialMessageActivity to its layout: the constructor finds the title bar, list and
 * refresh layout by id and stores them in the activity's fields, and unbind nulls those fields
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * already be set when it runs.
 */
package com.telvero.buding.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfficialMessageActivity_ViewBinding implements Unbinder {
  private OfficialMessageActivity target;

  public OfficialMessageActivity_ViewBinding(OfficialMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficialMessageActivity_ViewBinding(OfficialMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfficialMessageActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
