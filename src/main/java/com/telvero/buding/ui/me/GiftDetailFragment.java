/*
 * Lists, one page at a time, the gifts either received (type "1") or sent (any other type) by the
 * current user. newInstance stores the type in the arguments and getArgument reads it back.
 * getData binds the adapter and the empty view before loading the first page. Refresh and
 * load-more both call getGiftDetailList, whose reply replaces or extends the rows depending on
 * isRefresh and then advances pageIndex.
 */
package com.telvero.buding.ui.me;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.GiftDetailsListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

/**
 * 礼物明细列表
 */
public class GiftDetailFragment extends ListFragment {
    /**
     * Null if the fragment has no arguments; "1".equals(type) is then false, so the sent list and
     * label are used.
     */
    private String type;

    public static GiftDetailFragment newInstance(String type) {
        GiftDetailFragment fragment = new GiftDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }

        type = getArguments().getString("type");
    }

    @Override
    protected void getData() {
        // Binding comes before setting the empty view, which is built against the same
        // RecyclerView.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));

        getGiftDetailList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        getGiftDetailList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        getGiftDetailList();
    }

    private BaseQuickAdapter<GiftDetailsListModel.ListBean, BaseViewHolder> listAdapter;

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<GiftDetailsListModel.ListBean, BaseViewHolder>(R.layout.item_gift_detail_list) {
            @Override
            protected void convert(BaseViewHolder helper, GiftDetailsListModel.ListBean item) {
                ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                // Received gifts read "送给我" and others "送给TA"; for example, name Rose and number 3
                // give "送给我 [Rosex3]".
                helper.setText(R.id.tv_content, String.format(Locale.CHINA, "%s [%sx%s]", "1".equals(type) ? "送给我" : "送给TA", item.getName(), item.getNumber()));
                helper.setText(R.id.tv_price, String.format(Locale.CHINA, "%s金币", item.getPrice()));
                helper.setText(R.id.tv_time, item.getCreated_at());
            }
        };

        return listAdapter;
    }

    private void getGiftDetailList() {
        // The cast requires the hosting activity to be a BaseActivity.
        ApiPostRequest request = new ApiPostRequest((BaseActivity) mActivity, "1".equals(type) ? "UserDetailed/received" : "UserDetailed/send");
        request.addParam("page", String.valueOf(pageIndex));

        ViseHttp.BASE(request)
                .request(new ACallback<GiftDetailsListModel>() {

                    @Override
                    public void onSuccess(GiftDetailsListModel data) {

                        // The refresh indicator is stopped on every success, whether or not this
                        // was a refresh.
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // With last = 2, loading page 2 marks no more data, and pageIndex moves to
                        // 3.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        refreshLayout.finishRefresh();
                        // Any failure also marks no more data, so load-more stays off until a
                        // successful refresh calls resetNoMoreData.
                        refreshLayout.finishLoadMoreWithNoMoreData();

                        LogUtils.d(errMsg);
                    }
                });
    }
}
