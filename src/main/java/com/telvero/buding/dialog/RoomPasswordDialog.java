/*
 * Collects a four-character room password in a centered popup, with the title reading either enter
 * or set depending on isInuptPassword. Confirm rejects input of any other length with a toast and
 * keeps the popup open. Otherwise it dismisses first and then hands the code to OnSelectListener
 * as item 0, while cancel only dismisses.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;
import com.telvero.buding.view.PhoneCode;

/**
 * 房间密码
 */
public class RoomPasswordDialog extends CenterPopupView {

    private PhoneCode phoneCode;
    /**
     * Called on confirm without a null check, so the single-argument constructor only suits
     * dialogs that are never confirmed.
     */
    private OnSelectListener onSelectListener;
    /**
     * True gives the "输入房间密码" title and false gives "设置房间密码". It stays false in the two
     * constructors that do not take it.
     */
    private boolean isInuptPassword;

    public RoomPasswordDialog(Context context) {
        super(context);
    }

    public RoomPasswordDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    public RoomPasswordDialog(Context context, boolean isInuptPassword, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
        this.isInuptPassword = isInuptPassword;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_password_dialog;
    }

    @Override
    protected void onCreate() {
        phoneCode = findViewById(R.id.phone_code);
        TextView tvTitle = findViewById(R.id.tv_title);

        tvTitle.setText(isInuptPassword ? "输入房间密码" : "设置房间密码");
        /*取消*/
        findViewById(R.id.tv_cancel)
                .setOnClickListener(v ->
                        dismiss()
                );
        /*确定*/
        findViewById(R.id.tv_confirm)
                .setOnClickListener(v -> {
                    // Exactly four characters are required: three or five both show the toast and
                    // return without dismissing.
                    if (phoneCode.getPhoneCode().length() != 4) {
                        ToastUtils.showLong("请输入4位数密码");
                        return;
                    }
                    // dismissWith runs the callback after the dismiss finishes. The code is read
                    // again at that point, and the position argument is always 0.
                    dismissWith(() -> onSelectListener.onSelect(0, phoneCode.getPhoneCode()));

                });
    }
}
