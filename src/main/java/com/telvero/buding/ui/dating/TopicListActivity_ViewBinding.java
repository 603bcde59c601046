/*
 * Connects the topic list screen's title bar, list and refresh layout to the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Each lookup throws if the id is absent or the
 * view has another type, so the layout must hold all three.
 */
package com.telvero.buding.ui.dating;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
    private TopicListActivity target;

    public TopicListActivity_ViewBinding(TopicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopicListActivity target = this.target;
        // A second unbind call fails here because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
