/*
 * Centered popup where the user enters a red-envelope total and count and then submits them. Two
 * toggles set the mode: gold coins or points, and ordinary (with an optional 4-character lock) or
 * password envelope. Every edit to the four input fields and every toggle reruns check, which
 * marks the confirm image selected only when the inputs are in range. Confirm ignores taps while
 * the image is unselected. Otherwise a total above coin opens a TipDialog pointing to the wallet,
 * and any other total is turned into a parameter map passed to RoomNetworkUtils.sendRedPacket
 * along with this dialog.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功能：发送红包dialog
 */
public class SendRedEnvelopeDialog extends CenterPopupView
{


    @BindView(R.id.et_password)
    EditText  etPassword;
    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_total_num)
    EditText etTotalNum;
    @BindView(R.id.et_total_price)
    EditText etTotalPrice;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_password_1_text)
    TextView  tvPassword1Text;
    @BindView(R.id.tv_password_text)
    TextView  tvPasswordText;
    @BindView(R.id.tv_recharge)
    TextView  tvRecharge;
    @BindView(R.id.tv_switch)
    TextView  tvSwitch;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_total_price)
    TextView  tvTotalPrice;
    @BindView(R.id.tv_total_price_text)
    TextView  tvTotalPriceText;
    @BindView(R.id.tv_total_price_unit)
    TextView  tvTotalPriceUnit;


    /**
     * Toggled by iv_switch; when true, etPassword1 is shown and required and etPassword is hidden.
     */
    private boolean isPasswordRedEnvelope = false;//是否是口令红包
    /**
     * Toggled by tv_switch; chooses the allowed total range in check and the "type" value sent on
     * confirm.
     */
    private boolean isGoldRedEnvelope     = true;//当前是否是金币红包

    /**
     * Shown as the gold balance and used at confirm as the upper bound for the total.
     */
    private long   coin;       //金币
    private String roomId;//房间id

    public SendRedEnvelopeDialog(Context context) { super(context); }

    /**
     * Use this constructor; the one-argument form leaves coin at 0 and roomId null, so any valid
     * total (at least 10) exceeds coin and only opens the recharge prompt.
     */
    public SendRedEnvelopeDialog(Context context, long coin, String roomId) {
        super(context);
        this.coin = coin;
        this.roomId = roomId;
    }


    @Override
    protected void onCreate() {
        // Binding must come first because the annotated fields stay null until ButterKnife.bind
        // fills them.
        ButterKnife.bind(this);
        etTotalPrice.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etTotalNum.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etPassword.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        etPassword1.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        tvTotalPrice.setText(String.format(Locale.CHINA, "金币余额:%s", coin));
        tvPasswordText.setText(TextProcessing.setSizeAndColor("设置密码(选填)", "(选填)", 11f, R.color.color_50_ffffff));
    }

    /**
     * Sets ivConfirm's selected state as the form's validity flag. Example in gold ordinary mode:
     * total "50", count "3" and an empty password give selected; changing the password to "12"
     * gives unselected because a non-empty password must be exactly 4 characters.
     */
    private void check() {
        // The integer check short-circuits before parsing, so an empty or too long field reads as
        // invalid instead of throwing.
        boolean first = isGoldRedEnvelope ? BigDecimalUtil.isInteger(etTotalPrice.getText().toString()) && Integer.parseInt(etTotalPrice.getText().toString()) >= 10
                && Integer.parseInt(etTotalPrice.getText().toString()) <= 100000
                :
                BigDecimalUtil.isInteger(etTotalPrice.getText().toString()) && Integer.parseInt(etTotalPrice.getText().toString()) >= 10000
                        && Integer.parseInt(etTotalPrice.getText().toString()) <= 10000000;

        // Password mode needs a count from 1 to 100 and any non-empty password1, with no length
        // rule.
        if (isPasswordRedEnvelope) {
            ivConfirm.setSelected(first && BigDecimalUtil.isInteger(etTotalNum.getText().toString()) && Integer.parseInt(etTotalNum.getText().toString()) >= 1
                    && Integer.parseInt(etTotalNum.getText().toString()) <= 100 && !TextUtils.isEmpty(etPassword1.getText()));
        } else {
            // In ordinary mode the password is optional: empty passes, and otherwise only a length
            // of exactly 4 passes.
            boolean i = true;
            if (!TextUtils.isEmpty(etPassword.getText())) {
                if (etPassword.length() != 4) {
                    i = false;
                }
            }
            ivConfirm.setSelected(first && BigDecimalUtil.isInteger(etTotalNum.getText().toString()) && Integer.parseInt(etTotalNum.getText().toString()) >= 1
                    && Integer.parseInt(etTotalNum.getText().toString()) <= 100 && i);
        }

    }

    @OnClick({R.id.iv_confirm, R.id.tv_switch, R.id.iv_switch, R.id.tv_recharge, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                KeyboardUtils.hideSoftInput(this);
                dismiss();
                break;
            case R.id.iv_confirm://确定
                // Relies on check having kept the selected state current, so unvalidated input
                // never reaches parsing or sending.
                if (!ivConfirm.isSelected()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                // Example: coin 30 and total "50" opens the prompt. Its confirm callback opens the
                // wallet with is_room true and dismisses this dialog, and this method returns
                // without sending.
                if (Integer.parseInt(etTotalPrice.getText().toString().trim()) > coin) {
                    TipDialog tipDialog = new TipDialog(getContext(), "温馨提示", "余额不足，是否前往充值", "取消", "前往充值", () -> {
                        ARouter.getInstance().build("/basics/path/me_wallet_path").withBoolean("is_room", true).
                                navigation(getContext(), new LoginNavigationCallbackImpl());
                        dismiss();
                    }, null, R.layout.layout_default_dialog);
                    tipDialog.show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("room_id", roomId);
                map.put("send_num", etTotalPrice.getText().toString().trim());
                map.put("num", etTotalNum.getText().toString().trim());
                map.put("type", isGoldRedEnvelope ? "1" : "2");
                // "2" for password envelopes, "1" for an ordinary envelope whose trimmed password
                // has 4 characters, otherwise "0". For example, an ordinary envelope with "1234"
                // sends lock "1" and lock_pwd "1234".
                map.put("lock", isPasswordRedEnvelope ? "2" : etPassword.getText().toString().trim().length() == 4 ? "1" : "0");
                if (isPasswordRedEnvelope) {
                    // Password mode always sends lock_pwd; ordinary mode sends it only with a
                    // 4-character password, matching the lock value above.
                    map.put("lock_pwd", etPassword1.getText().toString());
                } else {
                    if (etPassword.getText().toString().trim().length() == 4) {//选填
                        map.put("lock_pwd", etPassword.getText().toString());
                    }
                }

                RoomNetworkUtils.getInstance().sendRedPacket(map, this);
                break;

            case R.id.tv_switch://切换金币红包
                // Switching between gold and points updates the hint, labels and balance line, and
                // hides the recharge link in points mode.
                isGoldRedEnvelope = !isGoldRedEnvelope;
                etTotalPrice.setHint(isGoldRedEnvelope ? "10-100,000" : "10,000-10000000");
                tvRecharge.setVisibility(isGoldRedEnvelope ? View.VISIBLE : View.GONE);
                tvTotalPriceText.setText(isGoldRedEnvelope ? "总金币" : "总积分");
                tvTotalPriceUnit.setText(isGoldRedEnvelope ? "金币" : "积分");
                tvSwitch.setText(isGoldRedEnvelope ? "点击切换为积分红包" : "点击切换为金币红包");
                tvTotalPrice.setText(isGoldRedEnvelope ? String.format(Locale.CHINA, "金币余额:%s", coin) : "积分余额：123123123123");
                // Rerun because the valid range changes: a total of 500 is valid for gold but
                // below the 10,000 minimum for points.
                check();
                break;
            case R.id.iv_switch://切换红包
                // Swaps which password field and label are visible. check reruns because the
                // password rule differs between the two modes.
                isPasswordRedEnvelope = !isPasswordRedEnvelope;
                tvTitle.setText(isPasswordRedEnvelope ? "口令红包" : "普通红包");
                etPassword.setVisibility(isPasswordRedEnvelope ? View.GONE : View.VISIBLE);
                tvPasswordText.setVisibility(isPasswordRedEnvelope ? View.GONE : View.VISIBLE);
                etPassword1.setVisibility(isPasswordRedEnvelope ? View.VISIBLE : View.GONE);
                tvPassword1Text.setVisibility(isPasswordRedEnvelope ? View.VISIBLE : View.GONE);
                check();
                break;
            case R.id.tv_recharge:
                // Unlike the insufficient-balance path, this opens the wallet without is_room and
                // leaves the dialog open.
                KeyboardUtils.hideSoftInput(this);
                ARouter.getInstance().build("/basics/path/me_wallet_path").
                        navigation(getContext(), new LoginNavigationCallbackImpl());
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_send_red_envelope_dialog;
    }
}
