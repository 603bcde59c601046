/*
 * Shows one paged history list whose source depends on the tab title passed in newInstance and on
 * the host activity's isWallet flag. getDataList turns the title into a local event code and then
 * picks an endpoint and a server "event" flag. getList posts the request with the current page and
 * either replaces or appends adapter data. It advances the page after each success. The adapter's
 * convert repeats the same title-to-code switch to pick row text, sign, colour and units, so both
 * switches must stay in step.
 */
package com.telvero.buding.ui.me;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RechargeListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

/**
 * 明细
 */
public class WalletDetailFragment extends ListFragment {
    /**
     * Tab title from the arguments; used as the switch key in getDataList and in convert.
     */
    private String type;
    /**
     * Host activity, read for isWallet and passed as the request context.
     */
    private WalletDetailActivity mActivity;
    /**
     * Created in getAdapter; onRefresh does nothing while it is null.
     */
    private BaseQuickAdapter<RechargeListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * The title goes through the arguments Bundle rather than a field so getArgument can read it
     * back.
     */
    public static WalletDetailFragment newInstance(String type) {
        WalletDetailFragment shopFragment = new WalletDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }

    @Override
    public void getArgument() {
        // Without arguments, type and mActivity stay null.
        if (getArguments() == null) return;
        type = getArguments().getString("type");
        // The cast requires the host to be WalletDetailActivity; any other host throws
        // ClassCastException.
        mActivity = (WalletDetailActivity) getActivity();
    }

    @Override
    protected void getData() {
        // This first load depends on listAdapter already existing, because onRefresh returns early
        // otherwise.
        onRefresh();
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @Override
    public void onRefresh() {
        if (listAdapter == null) return;
        // The base refresh runs first, before getDataList builds the request from the inherited
        // pageIndex.
        super.onRefresh();
        getDataList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getDataList();
    }

    // 查询接口
    private void getDataList() {
        // The local code is not the flag sent to the server. For example, "提现记录" maps to 4, which
        // posts to wallet/profit_log with event 2. "收入记录" maps to 3: wallet/coin_log with event 3
        // when isWallet, else wallet/profit_log with event 1. An unmatched title leaves -1 and no
        // request is sent.
        int event = -1;
        switch (type) {
            case "消费记录":
                event = 0;
                break;
            case "充值记录":
                event = 1;
                break;
            case "收入记录":
                event = 3;
                break;
            case "提现记录":
                event = 4;
                break;
            case "兑换记录":
                event = 2;
                break;
            default:
                break;
        }
        switch (event) {
            case 0:
                getList("wallet/coin_log", 1);
                break;
            case 1:
                getList("wallet/recharge_list", 0);
                break;
            case 3:
                if (mActivity.isWallet) {
                    getList("wallet/coin_log", 3);
                } else {
                    getList("wallet/profit_log", 1);
                }
                break;
            case 4:
                getList("wallet/profit_log", 2);
                break;
            case 2:
                getList("wallet/profit_log", 3);
                break;
        }
    }

    /**
     * Posts the server flag and the inherited pageIndex to the given path; the callback updates
     * the adapter and the refresh layout.
     */
    private void getList(String urls, int flag) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, urls)
                .addParam("event", String.valueOf(flag))
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<RechargeListModel>() {
                    @Override
                    public void onSuccess(RechargeListModel response) {
                        refreshLayout.finishRefresh();
                        // A refresh replaces the rows and re-enables load-more after an earlier
                        // no-more-data state; a load-more appends.
                        if (isRefresh) {
                            listAdapter.setNewData(response.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(response.getList());
                        }
                        // Example: with pageIndex 3 and last 3, load-more is closed; with
                        // pageIndex 2 it stays open. The increment below means the next call asks
                        // for the following page.
                        if (pageIndex >= response.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure pageIndex stays put and load-more is closed; only a later
                        // successful refresh reopens it through resetNoMoreData.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // One row layout serves all five history kinds; convert fills it according to this
        // fragment's type.
        listAdapter = new BaseQuickAdapter<RechargeListModel.ListBean, BaseViewHolder>(R.layout.item_wallet_detail_list) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeListModel.ListBean item) {
                // Pay time is the fallback and stays shown for an unmatched type; cases other than
                // recharge replace it with created_at.
                helper.setText(R.id.tv_time, item.getPay_time());
                // Same mapping as getDataList; a title added there must be added here too.
                int event = -1;
                switch (type) {
                    case "消费记录":
                        event = 0;
                        break;
                    case "充值记录":
                        event = 1;
                        break;
                    case "收入记录":
                        event = 3;
                        break;
                    case "提现记录":
                        event = 4;
                        break;
                    case "兑换记录":
                        event = 2;
                        break;
                    default:
                        break;
                }
                switch (event) {
                    case 0:
                        // Spending rows show a minus amount from getNum in the dark colour.
                        helper.setText(R.id.tv_time, item.getCreated_at());
                        helper.setText(R.id.tv_type, item.getDesc());
                        helper.setText(R.id.tv_type_text, "消费");
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_141414));
                        helper.setText(R.id.tv_price, String.format(Locale.CHINA, "-%s金币", item.getNum()));
                        break;
                    case 1:
                        helper.setText(R.id.tv_time, item.getPay_time());
                        helper.setText(R.id.tv_type, "金币充值");
                        helper.setText(R.id.tv_type_text, "充值");
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_8886ff));
                        // Recharge rows read getCoin rather than getNum and use the accent colour
                        // with a plus sign.
                        helper.setText(R.id.tv_price, String.format(Locale.CHINA, "+%s金币", item.getCoin()));
                        break;
                    case 3:
                        helper.setText(R.id.tv_time, item.getCreated_at());
                        helper.setText(R.id.tv_type, item.getDesc());
                        helper.setText(R.id.tv_type_text, "收入");
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_8886ff));
                        // Income units follow the host flag, so one tab title gives coins in the
                        // wallet screen and the other unit in the second screen.
                        helper.setText(R.id.tv_price, String.format(Locale.CHINA, "+%s%s", item.getNum(), mActivity.isWallet ? "金币" : "魅力值"));
                        break;
                    case 4:
                        helper.setText(R.id.tv_time, item.getCreated_at());
                        helper.setText(R.id.tv_type, "提现");
                        helper.setText(R.id.tv_type_text, "提现");
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_141414));
                        helper.setText(R.id.tv_price, String.format(Locale.CHINA, "-%s魅力值", item.getNum()));
                        break;
                    case 2:
                        helper.setText(R.id.tv_time, item.getCreated_at());
                        helper.setText(R.id.tv_type, item.getDesc());
                        helper.setText(R.id.tv_type_text, "兑换");
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_141414));
                        helper.setText(R.id.tv_price, String.format(Locale.CHINA, "-%s魅力值", item.getNum()));
                        break;
                }
                // The boolean is true for every row but the final one counted by getItemCount(),
                // so the separator is set one way for the last row and the other way for the rest.
                helper.setGone(R.id.view_line, helper.getAbsoluteAdapterPosition() != getItemCount() - 1);
            }
        };
        return listAdapter;
    }
}
