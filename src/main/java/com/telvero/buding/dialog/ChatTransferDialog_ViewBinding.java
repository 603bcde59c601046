/*
 * Connects a ChatTransferDialog's amount and balance fields and its confirm handler to views in a
 * source view, and reverses that on unbind. Both field ids and the confirm id are required. unbind
 * clears the target first, so a second call throws.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class ChatTransferDialog_ViewBinding implements Unbinder {
    private ChatTransferDialog target;

    private View ivConfirmView;

    @UiThread
    public ChatTransferDialog_ViewBinding(ChatTransferDialog target) {
        // Searches the dialog's own view tree.
        this(target, target);
    }

    @UiThread
    public ChatTransferDialog_ViewBinding(ChatTransferDialog target, View source) {
        this.target = target;

        View view;
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
        ivConfirmView = view;
        // Confirm clicks are debounced before reaching onViewClicked, so a quick double tap posts
        // one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatTransferDialog target = this.target;
        // A repeated unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNum = null;
        target.tvBalance = null;

        // Removing the listener drops the confirm view's reference to the dialog.
        ivConfirmView.setOnClickListener(null);
        ivConfirmView = null;
    }
}
