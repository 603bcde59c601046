/*
 * Binds EncounterActivity's title bar, RecyclerView and refresh layout from its view tree, on top
 * of the parent bindings, and clears them again on unbind.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EncounterActivity_ViewBinding extends ListActivity_ViewBinding {
  private EncounterActivity target;

  public EncounterActivity_ViewBinding(EncounterActivity target) {
    // The one-argument form looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EncounterActivity_ViewBinding(EncounterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing or wrongly typed view fails here, with the field name in
    // the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EncounterActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled before the fields so that
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}
