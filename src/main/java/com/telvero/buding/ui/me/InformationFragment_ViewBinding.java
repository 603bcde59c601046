/*
 * Binds InformationFragment's seven view fields from the inflated layout, and each id must exist
 * with the expected type. It also wires the edit icon's click to onViewClicked through a
 * debouncing listener. The edit icon's view is kept in ivEditView, so unbind can detach its
 * listener after nulling the fragment's fields. A second unbind throws, because target is cleared
 * on the first call.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InformationFragment_ViewBinding implements Unbinder {
    private InformationFragment target;

    private View ivEditView;

    @UiThread
    public InformationFragment_ViewBinding(final InformationFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        View view;
        // One lookup serves both the field and the click binding, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        // Held separately so unbind can still reach the view after the fragment's field is nulled.
        ivEditView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvRoomText = Utils.findRequiredViewAsType(source, R.id.tv_room_text, "field 'tvRoomText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvAge = null;
        target.tvAddress = null;
        target.tvBirthday = null;
        target.flowLayout = null;
        target.ivEdit = null;
        target.tvRoomText = null;

        // Detaching the listener drops the anonymous listener's reference to the fragment.
        ivEditView.setOnClickListener(null);
        ivEditView = null;
    }
}
