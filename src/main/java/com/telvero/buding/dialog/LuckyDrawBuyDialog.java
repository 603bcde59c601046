/*
 * Shows a popup for buying lottery draws inside a room. The buyer picks a count and sees the total
 * price and the number of draws granted. The count lives in num and stays in step with the edit
 * field: the plus and minus buttons rewrite the field, and a text watcher parses it back and
 * refreshes the price and the title. The continue button posts lottery/buy with the room id and
 * the count. On success, the parent LuckyDrawDialog's remaining count is updated and its lottery
 * info reloaded. If the failure message mentions a lack of gold coins, a prompt offers to open the
 * wallet.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BuyLotteryModel;
import com.telvero.buding.model.LotteryInfoModel;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class LuckyDrawBuyDialog extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_continue)
    ImageView ivContinue;
    @BindView(R.id.et_num)
    EditText etNum;

    /**
     * This is the current purchase count; 0 stands for invalid input and blocks buying.
     */
    private int num;
    /**
     * The unit price, kept as a string and multiplied with num as strings. For example, price "10"
     * and num 3 give BigDecimalUtil.mul("10", "3", 0).
     */
    private String price;
    private LotteryInfoModel.DressInfoBean infoModel;
    private RoomIndexActivity activity;
    /**
     * This parent dialog is updated in place after a successful purchase.
     */
    private LuckyDrawDialog luckyDrawDialog;

    public LuckyDrawBuyDialog(@NonNull Context context) {
        super(context);
    }

    public LuckyDrawBuyDialog(@NonNull Context context, RoomIndexActivity activity, LuckyDrawDialog luckyDrawDialog,
                              LotteryInfoModel.DressInfoBean model, String num, String price) {
        super(context);
        this.activity = activity;
        this.luckyDrawDialog = luckyDrawDialog;
        this.infoModel = model;
        // Throws NumberFormatException if the count text is not a plain integer.
        this.num = Integer.parseInt(num);
        this.price = price;
    }

    @Override
    protected void onCreate() {
        // The base popup setup runs before the views are bound and filled.
        super.onCreate();
        ButterKnife.bind(this);
        tvTitle.setText(String.format(Locale.CHINA, "购买即赠送%s次好礼邦邦抽", this.num));
        ImageUtils.displayImage(ivImage, infoModel.getStatic_img());
        tvName.setText(infoModel.getName());
        tvPrice.setText(BigDecimalUtil.mul(price, String.valueOf(num), 0));
        tvTime.setText(infoModel.getTime());
        // The field is filled before the watcher is attached, so this first text does not pass
        // through it.
        etNum.setText(String.valueOf(num));
        etNum.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied or too long field counts as 0, which buyLottery rejects with a toast.
                if (!BigDecimalUtil.isInteger(s.toString())) {
                    num = 0;
                } else {
                    // The field is re-read here; it holds the same text as s.
                    num = Integer.parseInt(etNum.getText().toString());
                }
                tvPrice.setText(BigDecimalUtil.mul(price, String.valueOf(num), 0));
                tvTitle.setText(String.format(Locale.CHINA, "购买即赠送%s次好礼邦邦抽", num));
            }
        });
        // Places the cursor after the digits so typing appends to the number.
        etNum.setSelection(etNum.length());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lucky_draw_buy_dialog;
    }

    @OnClick({R.id.iv_close, R.id.iv_sub, R.id.iv_add, R.id.iv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_sub:
                // The minus button never goes below 1, though typing can still leave the count at
                // 0.
                if (num <= 1) {
                    return;
                }
                num--;
                // Setting the text fires the watcher, which re-parses num and updates the price
                // and the title, so those are not set here.
                etNum.setText(String.valueOf(num));
                etNum.setSelection(etNum.length());
                break;
            case R.id.iv_add:
                // The plus button stops at 999999.
                if (num == 999999) {
                    return;
                }
                num++;
                etNum.setText(String.valueOf(num));
                etNum.setSelection(etNum.length());
                break;
            case R.id.iv_continue:
                buyLottery();
                break;
        }
    }

    private void buyLottery() {
        // An empty or invalid field has left num at 0, so nothing is sent.
        if (num == 0) {
            ToastUtils.showLong("请输入购买数量");
            return;
        }
        ViseHttp.BASE(new ApiPostRequest(activity, "lottery/buy", "加载中...")
                .addHeader("App-Api-Version", "1001")
                .addParam("room_id", activity.roomId)
                .addParam("num", String.valueOf(num))
        ).request(new ACallback<BuyLotteryModel>() {
            @Override
            public void onSuccess(BuyLotteryModel data) {
                // On success this dialog stays open; only its button image changes, while the
                // parent's count label and lottery info are refreshed.
                ivContinue.setImageResource(R.mipmap.ic_lucky_draw_result_9);
                luckyDrawDialog.tvCount.setText(String.format(Locale.CHINA, "剩余邦邦次数：%s次", data.getLottery_count()));
                luckyDrawDialog.getLotteryInfo();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Only failures whose message mentions insufficient gold coins get a prompt here;
                // other failures produce no feedback in this method.
                if (errMsg.contains("金币不足")) {
                    new TipDialog(getContext(), "温馨提示", "余额不足，是否前往充值", "取消", "前往充值",
                            () -> {
                                // After confirming, it opens the wallet route with is_room set to
                                // true and then closes this buy dialog.
                                ARouter.getInstance().build("/basics/path/me_wallet_path")
                                        .withBoolean("is_room", true)
                                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                                dismiss();
                            }, null, R.layout.layout_default_dialog).show();
                }
            }
        });
    }
}
