/*
 * Lets the user withdraw charm value as cash at ten charm value per yuan, choosing either a preset
 * amount from a three-column grid or a typed amount, and a bound WeChat or Alipay account. Each
 * resume loads the wallet and then the binding and real-name status; that status, held in
 * bindCheckModel, gates tile taps, the binding buttons and the withdraw button. The chosen tile
 * (position) and the typed amount exclude each other, and the selected state of tvWithdrawal marks
 * that one of them is currently valid. A successful withdrawal or binding reloads the data, and
 * EventBus events from the binding flows refresh the account display.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.BindingWithdrawalWayDialog;
import com.telvero.buding.dialog.WithdrawalAuthenticationDialog;
import com.telvero.buding.event.BindWithdrawalInfoEvent;
import com.telvero.buding.event.WxEntryEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BindCheckModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CharmValueWithdrawalActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_charm_value_balance)
    TextView tvCharmValueBalance;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.recycler_view_withdrawal)
    RecyclerView recyclerViewWithdrawal;
    @BindView(R.id.tv_wx_withdrawal)
    TextView tvWxWithdrawal;
    @BindView(R.id.tv_zfb_withdrawal)
    TextView tvZfbWithdrawal;
    @BindView(R.id.tv_binding_withdrawal_way)
    TextView tvBindingWithdrawalWay;
    @BindView(R.id.et_withdrawal)
    EditText etWithdrawal;
    @BindView(R.id.tv_withdrawal_balance)
    TextView tvWithdrawalBalance;
    @BindView(R.id.tv_edit_binding)
    TextView tvEditBinding;

    private BaseQuickAdapter<String, BaseViewHolder> listAdapter;

    /**
     * Balance from wallet/my_wallet; stays 0.0 until the first successful response.
     */
    private double charmValue;
    /**
     * Index of the chosen preset tile, or -1 when no tile is chosen and the typed amount is used
     * instead.
     */
    private int position = -1;
    /**
     * Null until user/bind_check answers; showAuthenticationDialog treats null as a reason to
     * block.
     */
    private BindCheckModel bindCheckModel;
    /**
     * Payout channel: "weixin", "zfb", or empty when none is chosen. A refresh keeps the earlier
     * choice unless an account marked default overrides it.
     */
    private String withdrawalWay = "";

    private final List<String> list;

    public CharmValueWithdrawalActivity() {
        this.list = new ArrayList<>();
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("魅力值提现");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_charm_value_withdrawal;
    }

    @Override
    protected void initData() {
        // setText runs before initAdapter, but its listeners read listAdapter only when they fire,
        // which is after the adapter exists.
        setText();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so balance and bindings reflect changes made on the pages opened
        // from here.
        getData();
    }

    private void initAdapter() {
        // Preset cash amounts in yuan.
        list.add("100");
        list.add("200");
        list.add("300");
        list.add("500");
        list.add("1000");
        list.add("5000");
        listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_charm_value_withdrawal_list, list) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // Charm value needed is ten times the cash amount
                String price = String.valueOf(Integer.parseInt(item) * 10);
                holder.setText(R.id.tv_text_1, String.format(Locale.CHINA, "%s%s", StringUtils.getString(R.string.RMB), item));
                holder.setText(R.id.tv_text_2, price);
                // The tick view and the background both depend on whether this row equals
                // position, so changing position and calling notifyDataSetChanged redraws the
                // selection.
                holder.setGone(R.id.view_select, position == holder.getAbsoluteAdapterPosition());
                holder.setBackgroundRes(R.id.view_bg, position == holder.getAbsoluteAdapterPosition() ? R.drawable.border_ffffff_10 : R.drawable.border_f7f7f7_10);
            }
        };
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (showAuthenticationDialog()) {
                return;
            }
            // Clearing the text fires the watcher, which deselects tvWithdrawal; position and
            // setSelected(true) come after it so the tile choice wins. clearFocus does not reset
            // position because the focus listener acts only on gaining focus.
            etWithdrawal.setText("");
            KeyboardUtils.hideSoftInput(etWithdrawal);
            etWithdrawal.clearFocus();
            this.position = position;
            listAdapter.notifyDataSetChanged();
            tvWithdrawal.setSelected(true);
        });
        recyclerViewWithdrawal.setAdapter(listAdapter);
        recyclerViewWithdrawal.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerViewWithdrawal.setHasFixedSize(true);
    }

    @OnClick({R.id.tv_wx_withdrawal, R.id.tv_zfb_withdrawal, R.id.tv_binding_withdrawal_way, R.id.tv_withdrawal, R.id.tv_edit_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Choosing a channel only highlights it; no verification check happens here.
            case R.id.tv_wx_withdrawal:
                withdrawalWay = "weixin";
                tvWxWithdrawal.setBackgroundResource(R.mipmap.ic_withdrawal_select);
                tvZfbWithdrawal.setBackgroundResource(R.drawable.border_fafafa_5);
                break;
            case R.id.tv_zfb_withdrawal:
                withdrawalWay = "zfb";
                tvWxWithdrawal.setBackgroundResource(R.drawable.border_fafafa_5);
                tvZfbWithdrawal.setBackgroundResource(R.mipmap.ic_withdrawal_select);
                break;
            case R.id.tv_binding_withdrawal_way:
            case R.id.tv_edit_binding:
                if (showAuthenticationDialog()) {
                    return;
                }
                showBindingWithdrawalWayDialog();
                break;
            case R.id.tv_withdrawal:
                // Selected only when a tile is chosen or the typed amount passed the watcher's
                // range check.
                if (!tvWithdrawal.isSelected()) {
                    return;
                }
                if (showAuthenticationDialog()) {
                    return;
                }
                if (TextUtils.isEmpty(withdrawalWay)) {
                    showToast("请选择提现方式");
                    return;
                }
                if (position > -1) {
                    // A tile costs ten times its cash value: the 500 tile needs 5000 charm value,
                    // so a balance of 4999.5 is refused.
                    if (Integer.parseInt(list.get(position)) * 10 > charmValue) {
                        showToast("您当前魅力值不足，无法提现");
                        return;
                    }
                    walletWithdrawal(list.get(position));
                } else {
                    // A typed amount is sent as trimmed text, with no balance check here.
                    walletWithdrawal(etWithdrawal.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Shows the real-name dialog when needed.
     *
     * @return true if the user may not go on (no bind info yet or not verified)
     */
    private boolean showAuthenticationDialog() {
        // Before bind_check returns, this blocks without showing any dialog.
        if (bindCheckModel == null || bindCheckModel.getUser() == null) {
            return true;
        }
        if (bindCheckModel.getUser().getIs_real_name() != 1) {
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .asCustom(new WithdrawalAuthenticationDialog(mContext, bindCheckModel.getUser(), (position, text) -> {
                        // is_real_name 0 opens verification; any other value except 1 opens the
                        // failure page with the real_auth message.
                        if (bindCheckModel.getUser().getIs_real_name() == 0) {
                            ARouter.getInstance().build("/basics/path/real_name_authentication_path").navigation(mContext, new LoginNavigationCallbackImpl());
                        } else {
                            ARouter.getInstance()
                                    .build("/basics/path/real_name_authentication_fail_path")
                                    .withString("content", bindCheckModel.getUser().getReal_auth().getMsg())
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                        }
                    }))
                    .show();
            return true;
        } else {
            return false;
        }
    }

    private void showBindingWithdrawalWayDialog() {
        // Does nothing until bind data with both user and withdrawal parts is loaded. The dialog
        // callback picks an action by the label text of the tapped option.
        if (bindCheckModel == null || bindCheckModel.getUser() == null || bindCheckModel.getWithdrawal() == null) {
            return;
        }
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(new BindingWithdrawalWayDialog(mContext, bindCheckModel.getWithdrawal(), (position, text) -> {
                    switch (text) {
                        case "绑定微信":
                            // Starts a WeChat authorization with snsapi_userinfo scope and a
                            // millisecond timestamp as state; onWxEntryEventMessage passes a
                            // WxEntryEvent's code on to the bind request.
                            MyApplication.wxType = 0;
                            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                            api.registerApp("YOUR_WX_APP_ID");
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = System.currentTimeMillis() + "";
                            api.sendReq(req);
                            break;
                        case "绑定支付宝":
                            // Passes the mobile number and any existing Alipay name and account,
                            // using empty strings when no Alipay info exists yet.
                            ARouter.getInstance()
                                    .build("/basics/path/binding_zfb_account_path")
                                    .withString("mobile", bindCheckModel.getUser().getMobile())
                                    .withString("name", bindCheckModel.getWithdrawal().getTx_alipay_info() != null ? bindCheckModel.getWithdrawal().getTx_alipay_info().getName() : "")
                                    .withString("account", bindCheckModel.getWithdrawal().getTx_alipay_info() != null ? bindCheckModel.getWithdrawal().getTx_alipay_info().getAccount() : "")
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                    }
                }))
                .show();
    }

    private void getData() {
        // On success, updates the balance texts with the same formatting as setText, then chains
        // getBindCheck so binding status is read after every balance refresh. A failure is only
        // logged and the old values stay.
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        charmValue = data.getProfit();
                        tvCharmValueBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户魅力值\n%s", charmValue), String.valueOf(charmValue), 25, 0, true));
                        // Available cash is charm value divided by 10 through BigDecimalUtil.div,
                        // the same rate the tiles use.
                        tvWithdrawalBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "提现  (可提现：%s元)", BigDecimalUtil.div(String.valueOf(charmValue), "10", 3)), "提现", 14, R.color.color_141414, true));
                        getBindCheck();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void getBindCheck() {
        ViseHttp.BASE(new ApiPostRequest(this, "user/bind_check"))
                .request(new ACallback<BindCheckModel>() {
                    @Override
                    public void onSuccess(BindCheckModel data) {
                        // The response is stored even when parts are missing, so later checks
                        // still see the new state.
                        bindCheckModel = data;
                        if (bindCheckModel == null || bindCheckModel.getUser() == null || bindCheckModel.getWithdrawal() == null) {
                            return;
                        }
                        // An unverified user gets the dialog, and the account views stay as they
                        // were.
                        if (showAuthenticationDialog()) {
                            return;
                        }
                        // Neither account is bound: only the bind button shows.
                        if (bindCheckModel.getWithdrawal().getIs_tx_alipay() == 0 && bindCheckModel.getWithdrawal().getIs_tx_weixin() == 0) {
                            tvBindingWithdrawalWay.setVisibility(View.VISIBLE);
                            tvEditBinding.setVisibility(View.GONE);
                            tvWxWithdrawal.setVisibility(View.GONE);
                            tvZfbWithdrawal.setVisibility(View.GONE);
                        } else {
                            tvBindingWithdrawalWay.setVisibility(View.GONE);
                            tvEditBinding.setVisibility(View.VISIBLE);
                            // Both backgrounds are reset first, so only an account marked default
                            // ends up highlighted.
                            tvWxWithdrawal.setBackgroundResource(R.drawable.border_fafafa_5);
                            tvZfbWithdrawal.setBackgroundResource(R.drawable.border_fafafa_5);
                            if (bindCheckModel.getWithdrawal().getIs_tx_alipay() == 1 && bindCheckModel.getWithdrawal().getTx_alipay_info() != null) {
                                BindCheckModel.TxInfoBean txInfoBean = bindCheckModel.getWithdrawal().getTx_alipay_info();
                                tvZfbWithdrawal.setVisibility(View.VISIBLE);
                                if (txInfoBean.getIs_default() == 1) {
                                    tvZfbWithdrawal.setBackgroundResource(R.mipmap.ic_withdrawal_select);
                                    withdrawalWay = "zfb";
                                }
                                // Mask the middle of a phone number or the local part of an e-mail
                                String mobile;
                                if (RegexUtils.isMobileSimple(txInfoBean.getAccount())) {
                                    // A phone number keeps its first three and last four digits,
                                    // so 13812345678 becomes 138****5678.
                                    mobile = String.format(Locale.CHINA, "%s****%s", txInfoBean.getAccount().substring(0, 3), txInfoBean.getAccount().substring(7, 11));
                                } else if (RegexUtils.isEmail(txInfoBean.getAccount())) {
                                    mobile = txInfoBean.getAccount().replaceAll("(^\\w)[^@]*(@.*$)", "$1****$2");
                                } else {
                                    mobile = txInfoBean.getAccount();
                                }
                                tvZfbWithdrawal.setText(String.format(Locale.CHINA, "支付宝实名：%s\n支付宝账号：%s", txInfoBean.getName(), mobile));
                            }
                            // WeChat is handled after Alipay, so if both are marked default,
                            // withdrawalWay ends as weixin while both tiles show highlighted.
                            if (bindCheckModel.getWithdrawal().getIs_tx_weixin() == 1 && bindCheckModel.getWithdrawal().getTx_weixin_info() != null) {
                                BindCheckModel.TxInfoBean txInfoBean = bindCheckModel.getWithdrawal().getTx_weixin_info();
                                tvWxWithdrawal.setVisibility(View.VISIBLE);
                                if (txInfoBean.getIs_default() == 1) {
                                    tvWxWithdrawal.setBackgroundResource(R.mipmap.ic_withdrawal_select);
                                    withdrawalWay = "weixin";
                                }
                                tvWxWithdrawal.setText(String.format(Locale.CHINA, "微信昵称：%s", txInfoBean.getName()));
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void walletWithdrawal(String money) {
        // tx_id is the WeChat account id when withdrawalWay is weixin; otherwise it is the Alipay
        // account id.
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/withdrawal")
                .addParam("money", money)
                .addParam("tx_id", "weixin".equals(withdrawalWay) ? bindCheckModel.getWithdrawal().getTx_weixin_info().getId() : bindCheckModel.getWithdrawal().getTx_alipay_info().getId()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Clears both amount sources and then reloads the balance and bindings.
                        etWithdrawal.setText("");
                        position = -1;
                        listAdapter.notifyDataSetChanged();
                        showToast("申请提现成功");
                        getData();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void bindWithdrawalInfo(String code) {
        // Sends the WeChat authorization code for binding. On success it re-reads the binding
        // status so the WeChat option appears.
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/bind_withdrawal_info")
                .addParam("type", "1")
                .addParam("type_1", "weixin")
                .addParam("code", code))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("绑定成功");
                        getBindCheck();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEntryEventMessage(WxEntryEvent event) {
        bindWithdrawalInfo(event.code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWithdrawalInfoMessage(BindWithdrawalInfoEvent event) {
        // Only values 0 and 1 trigger a reload; any other value is ignored.
        switch (event.what) {
            case 0:
            case 1:
                getBindCheck();
                break;
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    private void setText() {
        // Shows the balance before the first response arrives, so it reads 0.0.
        tvCharmValueBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户魅力值\n%s", charmValue), String.valueOf(charmValue), 25, 0, true));
        tvWithdrawalBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "提现  (可提现：%s元)", BigDecimalUtil.div(String.valueOf(charmValue), "10", 3)), "提现", 14, R.color.color_141414, true));
        // Focusing the field drops any chosen tile and disables the button until a valid amount is
        // typed.
        etWithdrawal.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                position = -1;
                listAdapter.notifyDataSetChanged();
                tvWithdrawal.setSelected(false);
            }
        });
        etWithdrawal.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // A lone leading zero is not allowed
                if ("0".contentEquals(s) && s.length() == 1) {
                    s.clear();
                    return;
                }
                // Entered amounts get larger bold text; the empty field gets the smaller size.
                etWithdrawal.setTextSize(s.length() > 0 ? 19 : 13);
                etWithdrawal.getPaint().setFakeBoldText(s.length() > 0);
                // Enabled only for a number from 10 to 99999 inclusive: 9 leaves it off and 10
                // turns it on. A lone 0 is cleared above, so a typed amount cannot begin with 0.
                tvWithdrawal.setSelected(!TextUtils.isEmpty(s) && BigDecimalUtil.isNumber(s.toString()) && Double.parseDouble(s.toString()) >= 10 && Double.parseDouble(s.toString()) <= 99999);
            }
        });
    }
}
