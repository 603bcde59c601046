/*
 * Shows the user's charm value balance, with links to the detail, exchange and withdrawal screens.
 * initData shows 0 as a placeholder. Each onResume requests wallet/my_wallet and replaces the text
 * with the returned profit. Every navigation goes through an ARouter path with
 * LoginNavigationCallbackImpl as the callback.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class MeCharmValueActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_charm_value_balance)
    TextView tvCharmValueBalance;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_me_charm_value;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("我的魅力值");
        titleBar.setRightTitle("明细");
        titleBar.setRightColor(ColorUtils.getColor(R.color.color_8886ff));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                ARouter.getInstance().build("/basics/path/wallet_detail_path")
                        .withBoolean("is_wallet", false)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
            }
        });
    }

    @Override
    protected void initData() {
        // The text is the label, a newline and 0; setSizeAndColor finds the "0" substring and
        // styles it with size 25f and white.
        tvCharmValueBalance.setText(TextProcessing.setSizeAndColor("当前账户魅力值\n" + 0, "0", 25f, R.color.white, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the request runs on every resume, coming back from the exchange or withdrawal
        // screen fetches the balance again.
        getData();
    }

    @OnClick({R.id.tv_exchange, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the clicked view's id picks the route; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_exchange:
                ARouter.getInstance().build("/basics/path/charm_value_exchange_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_withdrawal:
                ARouter.getInstance().build("/basics/path/charm_value_withdrawal_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
        }
    }

    private void getData() {
        ViseHttp.BASE(new ApiPostRequest(this, "wallet/my_wallet"))
                .request(new ACallback<WalletInfoModel>() {
                    @Override
                    public void onSuccess(WalletInfoModel data) {
                        // The profit is formatted twice, once with %s in the full text and once
                        // with String.valueOf for the styled part. Both give the same string, so
                        // the match holds: a profit of 150 gives "...\n150", with "150" styled at
                        // 25f.
                        tvCharmValueBalance.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "当前账户魅力值\n%s", data.getProfit()), String.valueOf(data.getProfit()), 25f, 0, true));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Only logs; the previously shown balance stays.
                        LogUtils.d(errMsg);
                    }
                });
    }

}
