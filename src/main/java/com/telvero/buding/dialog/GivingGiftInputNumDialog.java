/*
 * Bottom popup with a text field that reports the entered text to an OnSelectListener once the
 * user confirms. onCreate adds a watcher that marks the confirm button selected while the field
 * has text. It also adds a click handler that ignores empty input and otherwise dismisses the
 * popup before calling the listener with position -1.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;
import com.telvero.buding.utils.TextWatcherWrap;

public class GivingGiftInputNumDialog extends BottomPopupView {
    private OnSelectListener onSelectListener;

    public GivingGiftInputNumDialog(@NonNull Context context) {
        super(context);
    }

    public GivingGiftInputNumDialog(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        EditText editText = findViewById(R.id.et_input);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        editText.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // Selected state follows the text. Typing "5" selects the button, and deleting
                // back to empty deselects it.
                tvConfirm.setSelected(s.length() > 0);
            }
        });

        tvConfirm.setOnClickListener(v -> {
            if (editText.getText().length() == 0) {
                return;
            }
            // dismissWith runs the callback after the popup closes. The text is handed over as
            // typed, without parsing, and -1 stands in place of a list position.
            dismissWith(() -> onSelectListener.onSelect(-1, editText.getText().toString()));
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_giving_gift_input_num_dialog;
    }

}
