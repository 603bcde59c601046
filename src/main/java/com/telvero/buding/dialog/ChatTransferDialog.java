/*
 * Centered popup for entering a transfer amount against the displayed balance. On confirm,
 * onViewClicked requires input that is non-empty, not "0" and not above coin. It then posts an
 * EventBus event and dismisses: a TransferEvent when no userId was given, or an
 * EditRoomDetailEvent carrying the amount and userId.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.tencent.qcloud.tim.uikit.utils.TransferEvent;

import java.math.BigInteger;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChatTransferDialog extends CenterPopupView {

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Balance that the entered amount is checked against; also shown in tvBalance.
     */
    private long coin;
    /**
     * Selects which event is posted: null or empty selects TransferEvent.
     */
    private String userId;

    public ChatTransferDialog(@NonNull Context context) {
        super(context);
    }

    public ChatTransferDialog(@NonNull Context context, long coin) {
        super(context);
        this.coin = coin;
    }

    public ChatTransferDialog(@NonNull Context context, long coin, String userId) {
        super(context);
        this.coin = coin;
        this.userId = userId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tvBalance.setText(String.format(Locale.CHINA, "账户余额：%s", coin));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_chat_transfer_dialog;
    }

    @OnClick(R.id.iv_confirm)
    public void onViewClicked() {
        String num = etNum.getText().toString();
        if (!TextUtils.isEmpty(num) && !num.equals("0")) {
            // A BigInteger comparison keeps long digit strings exact. With coin 100, entering
            // "150" shows an insufficient-balance message and keeps the dialog open.
            if (new BigInteger(num).compareTo(BigInteger.valueOf(coin)) > 0) {
                ToastUtils.showLong("账户余额不足");
                return;
            }
            if (TextUtils.isEmpty(userId)) {
                // The amount is passed on as the entered string, not as a parsed number.
                EventBus.getDefault().post(new TransferEvent(2, num));
            } else {
                EventBus.getDefault().post(new EditRoomDetailEvent(12, num, userId));
            }
            dismiss();
        } else {
            // Empty input or "0" shows a prompt to enter an amount.
            ToastUtils.showLong("请输入转账金额");
        }
    }

}
