/*
 * Converts the user's charm value balance into coins. The balance is fetched from
 * "wallet/my_wallet" on every onResume and after each successful exchange. A text watcher turns
 * the exchange view's selected state on only for a positive number no larger than the balance. The
 * all-exchange view fills in the balance, capped at 999999. Pressing exchange while it is selected
 * posts the input to "wallet/exchange", then resets the form and fetches the balance again.
 */
package com.telvero.buding.ui.me;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.TextWatcherWrap;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class CharmValueExchangeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_charm_value_balance)
    TextView tvCharmValueBalance;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    /**
     * This stays 0 until the first fetch returns, so before that the all-exchange view does
     * nothing and the watcher rejects every amount.
     */
    private double charmValue = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_charm_value_exchange;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("魅力值兑换");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Both strings come from the same double, and %s prints it exactly as String.valueOf does,
        // so the highlighted part matches the shown number.
        tvCharmValueBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户魅力值\n%s", charmValue),
                String.valueOf(charmValue), 25, 0, true));

        etInput.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is wiped so the amount cannot start with zero. The clear fires this
                // watcher again with empty text, which falls to the else branch and resets the
                // button.
                if ("0".contentEquals(s) && s.length() == 1) {
                    s.clear();
                    return;
                }
                // Example with charmValue 120.5: "50" shows "兑换 50 金币" and selects the button,
                // while "121" or an empty field shows plain "兑换" and deselects it.
                if (!TextUtils.isEmpty(s) && BigDecimalUtil.isNumber(s.toString()) && Double.parseDouble(s.toString()) > 0 && Double.parseDouble(s.toString()) <= charmValue) {
                    tvExchange.setText(String.format(Locale.CHINA, "兑换 %s 金币", s.toString()));
                    tvExchange.setSelected(true);
                } else {
                    tvExchange.setText("兑换");
                    tvExchange.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here keeps the balance current whenever the screen comes back to the front.
        getData();
    }

    @OnClick({R.id.tv_all_exchange, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_exchange:
                if (charmValue == 0) {
                    return;
                }
                tvExchange.setSelected(true);
                // A balance of 1234567 fills "999999". A balance of 120.5 fills "120", because the
                // int cast drops the fraction.
                if (charmValue >= 999999) {
                    etInput.setText("999999");
                    tvExchange.setText(String.format(Locale.CHINA, "兑换 999999 金币"));
                } else if (charmValue > 0){
                    etInput.setText(String.valueOf((int)charmValue));
                    tvExchange.setText(String.format(Locale.CHINA, "兑换 %s 金币", (int)charmValue));
                } else {
                    etInput.setText("0");
                    tvExchange.setText("兑换");
                    tvExchange.setSelected(false);
                }
                break;
            case R.id.tv_exchange:
                // The selected state works as the enabled flag; only the watcher and the
                // all-exchange branch set it.
                if (!tvExchange.isSelected()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(etInput);
                // The raw text is sent, so the coin amount is exactly the text the watcher last
                // accepted.
                walletExchange(etInput.getText().toString());
                break;
            default:
                break;
        }
    }

    private void getData() {
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        charmValue = data.getProfit();
                        tvCharmValueBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户魅力值\n%s", charmValue),
                                String.valueOf(charmValue), 25, 0, true));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void walletExchange(String coin) {
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/exchange")
                .addParam("coin", coin))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("兑换成功");
                        // Clearing the input also fires the watcher. The explicit reset and
                        // refetch then show the reduced balance.
                        etInput.setText("");
                        tvExchange.setText("兑换");
                        tvExchange.setSelected(false);
                        getData();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the entered amount stays, so the user can retry.
                        LogUtils.d(errMsg);
                    }
                });
    }
}
