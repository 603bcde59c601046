/*
 * Binds BarrageView's three views by id and clears them again on unbind. Each lookup takes a field
 * description for ButterKnife's error message when the id is missing or has the wrong type.
 */
package com.telvero.buding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class BarrageView_ViewBinding implements Unbinder {
    private BarrageView target;

    public BarrageView_ViewBinding(BarrageView target) {
        // The view is both the target and the root to search, since BarrageView inflates its own
        // layout into itself.
        this(target, target);
    }

    public BarrageView_ViewBinding(BarrageView target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BarrageView target = this.target;
        // Calling unbind a second time throws here because the target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvContent = null;
        target.tvTime = null;
    }
}
