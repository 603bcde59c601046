/*
 * Binds RoomChatListFragment's recyclerView to the recycler_view view under the given root, and
 * unbind clears it so the fragment stops holding the view.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RoomChatListFragment_ViewBinding implements Unbinder {
  private RoomChatListFragment target;

  public RoomChatListFragment_ViewBinding(RoomChatListFragment target, View source) {
    this.target = target;

    // If recycler_view is absent or not a RecyclerView, ButterKnife throws, quoting this field
    // description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomChatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
