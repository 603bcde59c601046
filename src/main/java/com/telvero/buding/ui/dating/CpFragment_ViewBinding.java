/*
 * Binds the CpFragment layout's views into the fragment's fields and sends clicks on its four
 * action buttons to onViewClicked; unbind releases both. The single constructor needs the inflated
 * root view as the lookup source. The four button views are held in their own fields only so
 * unbind can detach their listeners.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.telvero.buding.view.swipe.SwipeFlingAdapterView;

public class CpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to refuse a second call.
     */
    private CpFragment target;

    private View view7f0902bb;
    private View view7f090252;
    private View view7f090290;
    private View view7f09029a;

    public CpFragment_ViewBinding(final CpFragment target, View source) {
        this.target = target;

        // The spacer is bound as a plain View because CpFragment only changes its layout params.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.groupCard = Utils.findRequiredViewAsType(source, R.id.group_card, "field 'groupCard'", Group.class);
        // None of the four buttons has a fragment field. Each is found, kept here and given a
        // debounced listener that forwards the clicked view, so onViewClicked can switch on the
        // id.
        view7f0902bb = Utils.findRequiredView(source, R.id.iv_screening_cp, "method 'onViewClicked'");
        view7f0902bb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view7f090252 = Utils.findRequiredView(source, R.id.iv_edit_cp_data, "method 'onViewClicked'");
        view7f090252.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view7f090290 = Utils.findRequiredView(source, R.id.iv_not_like, "method 'onViewClicked'");
        view7f090290.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view7f09029a = Utils.findRequiredView(source, R.id.iv_private_chat_cp, "method 'onViewClicked'");
        view7f09029a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CpFragment target = this.target;
        // Calling unbind twice throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is why the one-second reveal in
        // CpFragment checks groupCard before using it.
        target.view = null;
        target.swipeView = null;
        target.ivLoading = null;
        target.ivHead = null;
        target.tvLoading = null;
        target.groupCard = null;

        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f090252.setOnClickListener(null);
        view7f090252 = null;
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
    }
}
