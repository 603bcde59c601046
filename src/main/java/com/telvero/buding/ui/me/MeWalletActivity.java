/*
 * Shows the user's coin balance and lets them recharge. They either pick a preset amount from a
 * three-column grid or type an amount, then pay through WeChat, Alipay or a browser page. The grid
 * and the input field share selection state: position holds the chosen preset row, or -1 when the
 * typed amount applies, and the recharge button's selected flag marks whether a payable amount
 * exists. Tapping the button posts pay/recharge with payType and the amount. The Alipay branch and
 * the WeChat result event both end in rechargeQuery, which checks the stored orderNo on the server
 * and refreshes the balance; the balance is also reloaded on every resume.
 */
package com.telvero.buding.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.event.WxPayEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.H5PayRechargeModel;
import com.telvero.buding.model.PayRechargeModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.Clickable;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeWalletActivity extends BaseActivity {
    /**
     * App id used both to create the WeChat API object and to register it in initData.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.tv_recharge_text)
    TextView tvRechargeText;
    @BindView(R.id.recycler_view_recharge)
    RecyclerView recyclerViewRecharge;
    @BindView(R.id.et_recharge) // 输入框
    EditText etRecharge;
    @BindView(R.id.tv_gold) // 金币数量
    TextView tvGold;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.view_wx_select)
    View viewWxSelect;
    @BindView(R.id.tv_zfb_pay)
    TextView tvZfbPay;
    @BindView(R.id.view_zfb_select)
    View viewZfbSelect;
    @BindView(R.id.tv_h5_pay)
    TextView tvH5Pay;
    @BindView(R.id.view_h5_select)
    View viewH5Select;
    @BindView(R.id.tv_recharge_agreement)
    TextView tvRechargeAgreement;
    @BindView(R.id.tv_wx_official_accounts)
    TextView tvWxOfficialAccounts;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Grid adapter over the preset yuan amounts, kept so the click handler, the focus listener and
     * rechargeQuery can redraw the highlight.
     */
    private BaseQuickAdapter<String, BaseViewHolder> listAdapter;
    /**
     * Index of the chosen preset row, or -1 when the typed amount should be used; onViewClicked
     * reads it to decide which amount to send.
     */
    private int position = -1;

    /**
     * Payment channel code sent as pay_type: onViewClicked sets "2" for the WeChat button, "1" for
     * Alipay and "9" for the browser option, and the default equals the WeChat code.
     */
    private String payType = "2"; // 支付类型
    /**
     * Order number from the last pay/recharge reply; rechargeQuery sends it and then clears it.
     */
    private String orderNo = "";

    /**
     * Filled from the route extra is_room; when true, a confirmed payment notifies the room screen
     * and closes this one.
     */
    @Autowired(name = "is_room")
    public boolean isRoom;

    private IWXAPI iwxapi;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_me_wallet;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("我的钱包");
        titleBar.setRightTitle("明细");
        titleBar.setRightColor(ColorUtils.getColor(R.color.color_8886ff));

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                ARouter.getInstance().build("/basics/path/wallet_detail_path").withBoolean("is_wallet", true)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
            }
        });
    }

    @Override
    protected void initData() {
        // The WeChat API object must exist before any payment, because the WeChat branch of
        // payRecharge sends its request through it.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);

        // setText can run before initAdapter because its focus listener touches listAdapter only
        // when focus arrives, by which time the adapter exists.
        setText();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
        // Runs each time the screen returns to the front, including the return from the browser
        // opened for payType "9", whose branch starts no order query of its own.
        getData();
    }

    private void initAdapter() {
        List<String> list = new ArrayList<>();
        // Amounts are yuan strings; this list stays the adapter's data, so the button handler can
        // read the chosen entry by position.
        list.add("9"); // 规定最小9元
        list.add("19");
        list.add("49");
        list.add("99");
        list.add("199");
        list.add("499");
        list.add("999");
        list.add("1999");
        list.add("4999");

        listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wallet_gold_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Coins are ten per yuan, so item "49" gives "490"; the coin count forms the first
                // line and is the part passed to setSizeAndColor for styling.
                String gold = String.valueOf(Integer.parseInt(item) * 10);
                helper.setText(R.id.tv_text, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s\n%s%s", gold, StringUtils.getString(R.string.RMB), item), gold, 19, R.color.color_141414, true));

                // Both the marker and the background depend on whether this row matches position,
                // so notifyDataSetChanged is enough to move the highlight.
                helper.setGone(R.id.view_select, position == helper.getAbsoluteAdapterPosition());
                helper.setBackgroundRes(R.id.view_bg, position == helper.getAbsoluteAdapterPosition() ? R.drawable.border_ffffff_10 : R.drawable.border_f7f7f7_10);
            }
        };
        recyclerViewRecharge.setAdapter(listAdapter);
        // Choosing a preset replaces any typed amount: the field is emptied and unfocused, and the
        // preset becomes the pay amount.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            scrollView.scrollTo(0, SizeUtils.dp2px(175));
            // Emptying the field runs the text watcher, which resets the button to unselected; the
            // button is set below, after this line, and reversing the order would leave it
            // disabled.
            etRecharge.setText("");
            tvGold.setVisibility(View.GONE);

            KeyboardUtils.hideSoftInput(etRecharge);
            // Clearing focus lets a later tap on the field fire the focus listener again, which
            // drops the preset selection.
            etRecharge.clearFocus();

            this.position = position;
            listAdapter.notifyDataSetChanged();

            // For example, row 2 makes the button show the RMB sign and 49, and the selected flag
            // marks it as payable.
            tvRecharge.setText(String.format(Locale.CHINA, "支付 %s %s", StringUtils.getString(R.string.RMB), list.get(position)));
            tvRecharge.setSelected(true);
        });

        // Three columns, so the nine presets fill three rows.
        recyclerViewRecharge.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerViewRecharge.setHasFixedSize(true);
    }

    @OnClick({R.id.tv_wx_pay, R.id.tv_zfb_pay, R.id.tv_h5_pay, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wx_pay:
                // Each payment button sets its code and highlights only itself, showing its own
                // marker and hiding the other two.
                payType = "2";

                viewWxSelect.setVisibility(View.VISIBLE);
                viewZfbSelect.setVisibility(View.GONE);
                viewH5Select.setVisibility(View.GONE);
                tvWxPay.setBackgroundResource(R.drawable.border_ffffff_5);
                tvZfbPay.setBackgroundResource(R.drawable.border_f7f7f7_5);
                tvH5Pay.setBackgroundResource(R.drawable.border_f7f7f7_5);

                break;
            case R.id.tv_zfb_pay:
                payType = "1";

                viewWxSelect.setVisibility(View.GONE);
                viewZfbSelect.setVisibility(View.VISIBLE);
                viewH5Select.setVisibility(View.GONE);
                tvWxPay.setBackgroundResource(R.drawable.border_f7f7f7_5);
                tvH5Pay.setBackgroundResource(R.drawable.border_f7f7f7_5);
                tvZfbPay.setBackgroundResource(R.drawable.border_ffffff_5);

                break;
            case R.id.tv_h5_pay:
                payType = "9";

                viewWxSelect.setVisibility(View.GONE);
                viewZfbSelect.setVisibility(View.GONE);
                viewH5Select.setVisibility(View.VISIBLE);
                tvWxPay.setBackgroundResource(R.drawable.border_f7f7f7_5);
                tvZfbPay.setBackgroundResource(R.drawable.border_f7f7f7_5);
                tvH5Pay.setBackgroundResource(R.drawable.border_ffffff_5);

                break;
            case R.id.tv_recharge: // 充值

                // The selected flag is the only guard; it becomes true only after a preset tap or
                // after a typed amount from 9 to 9999.
                if (!tvRecharge.isSelected()) return;
                KeyboardUtils.hideSoftInput(etRecharge);

                // A preset takes priority; with position at -1, the field text is sent as is,
                // since the watcher already checked it before enabling the button.
                if (position > -1) {
                    payRecharge(listAdapter.getData().get(position));
                } else {
                    payRecharge(etRecharge.getText().toString());
                }

                break;
        }
    }

    /**
     * 获取钱包余额
     */
    private void getData() {
        // Only the coin field of the reply is used; on failure the error is logged and the
        // previous balance text stays.
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        tvWalletBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户余额\n%s", data.getCoin()), String.valueOf(data.getCoin()), 25, 0, true));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 充值 json
     */
    private void payRecharge(String money) {

        // The browser channel's reply carries a payment URL rather than SDK content, so it is
        // parsed into its own model and the method stops after opening the page.
        if (payType.equals("9")) {

            ViseHttp.BASE(new ApiPostRequest(this, "pay/recharge", "加载中...")
                    .addParam("pay_type", payType)
                    .addParam("money", money)
            ).request(new ACallback<H5PayRechargeModel>() {
                @Override
                public void onSuccess(H5PayRechargeModel data) {

                    try {
                        // orderNo is stored here even though this branch starts no query; the
                        // balance reload on resume is what shows the result.
                        orderNo = data.getOrder_no();

                        // An ACTION_VIEW intent hands the URL to whatever app handles it; any
                        // exception, such as no handler being found, is caught and ignored by the
                        // surrounding try.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(data.getPayurl());
                        intent.setData(content_url);

                        startActivity(intent);

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    LogUtils.d(errMsg);
                }
            });

            return;
        }

        // Both SDK channels share this request; the reply's content holds the Alipay order string
        // or the WeChat parameters as JSON.
        ViseHttp.BASE(new ApiPostRequest(this, "pay/recharge", "加载中...")
                .addParam("pay_type", payType)
                .addParam("money", money)
        ).request(new ACallback<PayRechargeModel>() {
            @Override
            public void onSuccess(PayRechargeModel data) {
                try {
                    orderNo = data.getOrder_no();

                    if ("1".equals(payType)) {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread and the follow-up query is posted back to the UI thread.
                        new Thread(() -> {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(mActivity);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(data.getContent(), true);

                            // The order is queried, back on the main thread, whatever resultStatus
                            // says; the server's is_pay decides success.
                            if (result != null && result.containsKey("resultStatus")) {
                                LogUtils.d(result);
                                runOnUiThread(() -> rechargeQuery());
                            }

                        }).start();
                    } else {
                        // Backslashes are removed from the content before it is parsed as JSON
                        // into the same model type, which also carries the WeChat signing fields.
                        PayRechargeModel wxData = new Gson().fromJson(data.getContent().replace("\\", ""), PayRechargeModel.class);

                        PayReq request = new PayReq();
                        request.appId = wxData.getAppid();
                        request.partnerId = wxData.getPartnerid();
                        request.prepayId = wxData.getPrepayid();
                        request.nonceStr = wxData.getNoncestr();
                        request.timeStamp = wxData.getTimestamp();
                        request.packageValue = wxData.getPackageX();
                        request.sign = wxData.getSign();

                        // No result comes back here; WeChat reports later through a WxPayEvent,
                        // which onWxPayMessage handles.
                        iwxapi.sendReq(request);
                    }


                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 充值查询订单
     */
    private void rechargeQuery() {
        // The order number is copied into the request now, so clearing orderNo at the end of this
        // method does not change this query.
        ViseHttp.BASE(new ApiPostRequest(this, "pay/recharge_query")
                .addParam("order_no", orderNo)
        ).request(new ACallback<PayRechargeModel>() {
            @Override
            public void onSuccess(PayRechargeModel data) {
                // Any is_pay other than 0 shows the success toast, but only 1 clears the selection
                // and input; the balance is reloaded either way.
                showToast(data.getIs_pay() == 0 ? "支付失败" : "支付成功");
                getData();

                if (data.getIs_pay() == 1) { // 支付成功

                    position = -1;
                    listAdapter.notifyDataSetChanged();
                    etRecharge.setText("");

                    tvGold.setVisibility(View.GONE);

                    if (isRoom) { // 支付成功返回上一个页面并且刷新数据
                        EventBus.getDefault().post(new EditRoomDetailEvent(7));
                        finish();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getData();
                LogUtils.d(errMsg);
            }
        });

        // This runs as soon as the request is queued, before any reply, so a repeated query
        // without a new recharge sends an empty order number.
        orderNo = "";
        scrollView.scrollTo(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayMessage(WxPayEvent event) {
        // Only what == 1 triggers the order check; MAIN thread delivery lets rechargeQuery update
        // views directly.
        if (event.what == 1) {
            LogUtils.d(event.errCode);
            rechargeQuery();
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        // Tells the base activity that this screen takes part in event delivery, which
        // onWxPayMessage needs in order to receive WxPayEvent.
        return true;
    }

    private void setText() {
        // Shows a zero balance until getData replies.
        tvWalletBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户余额\n%s", "0"), "0", 25, 0, true));

        tvRechargeText.setText(TextProcessing.setSizeAndColor("充值  (充值比例：1元=10金币)", "充值", 14, R.color.color_141414, true));

        // Focusing the field cancels any preset: position is cleared and the button is disabled
        // until the watcher sees a valid amount.
        etRecharge.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollView.scrollTo(0, SizeUtils.dp2px(175));
                position = -1;
                listAdapter.notifyDataSetChanged();

                tvRecharge.setText("支付");
                tvRecharge.setSelected(false);
            }
        });

        etRecharge.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared at once, so typing cannot begin an amount with 0; the
                // clear runs the watcher again with empty text, which disables the button.
                if ("0".contentEquals(s) && s.length() == 1) {
                    s.clear();
                    return;
                }

                // Larger bold text while there is input, and the smaller size for the empty hint.
                etRecharge.setTextSize(s.length() > 0 ? 19 : 13);
                etRecharge.getPaint().setFakeBoldText(s.length() > 0);

                // Valid amounts are whole numbers from 9 to 9999, so "8" and "10000" both fall to
                // the else branch and disable the button.
                if (!TextUtils.isEmpty(s) && BigDecimalUtil.isInteger(s.toString()) && Integer.parseInt(s.toString()) >= 9 && Integer.parseInt(s.toString()) <= 9999) { // 最低充值9元
                    tvRecharge.setText(String.format(Locale.CHINA, "支付 %s %s", StringUtils.getString(R.string.RMB), s.toString()));
                    tvRecharge.setSelected(true);

                    tvGold.setVisibility(View.VISIBLE);
                    // For example, "120" shows 1200 coins.
                    tvGold.setText(String.format("(%s金币)", Integer.parseInt(s.toString()) * 10));
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvGold.getLayoutParams();
                    // The coin label follows the typed digits, its margin growing by 11dp per
                    // character; three digits give dp2px(30 + 30 + 3) = dp2px(63).
                    params.leftMargin = SizeUtils.dp2px(30 + (s.length() * 10) + s.length());
                    tvGold.setLayoutParams(params);
                } else {
                    tvRecharge.setText("支付");
                    tvRecharge.setSelected(false);
                    tvGold.setVisibility(View.GONE);
                }
            }
        });

        SpannableString agreementSpannable = new SpannableString("充值即代表您已同意《用户充值协议》");
        // Characters 9 to 17 cover 《用户充值协议》, the last seven of the 17-character string.
        agreementSpannable.setSpan(new Clickable(v -> WebViewActivity.launchWebView(mContext, "http://wallet.example/czxy.html"), 0), 9, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRechargeAgreement.setText(agreementSpannable);
        // LinkMovementMethod is what makes the Clickable span respond to taps.
        tvRechargeAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString officialAccountsSpannable = new SpannableString("微信关注【晨光小站】公众号，享更多优惠 复制公众号");
        // Both clickable ranges copy the same account name: characters 4 to 10 are the bracketed
        // name, and 20 to 25 are the trailing five-character copy label.
        officialAccountsSpannable.setSpan(new Clickable(v -> {
            ClipboardUtils.copyText("晨光小站");
            ToastUtils.showShort("已复制到剪贴板");
        }, 0), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        officialAccountsSpannable.setSpan(new Clickable(v -> {
            ClipboardUtils.copyText("晨光小站");
            ToastUtils.showShort("已复制到剪贴板");
        }, 0), 20, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWxOfficialAccounts.setText(officialAccountsSpannable);
        tvWxOfficialAccounts.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
