/*
 * Finds the fragment's title bar and recycler view in the given root view and assigns them to its
 * fields, and unbind nulls them again.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

public class RoomChatStrangerListFragment_ViewBinding implements Unbinder {
    private RoomChatStrangerListFragment target;

    public RoomChatStrangerListFragment_ViewBinding(RoomChatStrangerListFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, and names the field in the
        // message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoomChatStrangerListFragment target = this.target;
        // Because target is cleared just below, a second unbind call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
    }
}
