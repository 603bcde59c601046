/*
 * Binds CollectionRoomActivity's title bar, recycler view and refresh layout on top of the
 * bindings made by ListActivity_ViewBinding, and clears them again in unbind. The parent
 * constructor binds first. unbind clears this class's three fields and only then calls the
 * parent's unbind.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectionRoomActivity_ViewBinding extends ListActivity_ViewBinding {
  private CollectionRoomActivity target;

  @UiThread
  public CollectionRoomActivity_ViewBinding(CollectionRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionRoomActivity_ViewBinding(CollectionRoomActivity target, View source) {
    // The base bindings are made before this class's own fields are looked up.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionRoomActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Runs after this class's fields are nulled, so the parent's unbind cannot run before this
    // class's own cleanup.
    super.unbind();
  }
}
