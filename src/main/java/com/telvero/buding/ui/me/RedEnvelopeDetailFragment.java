/*
 * Lists red-envelope records for one direction, page by page, from the "redpakg/record" endpoint,
 * where type "1" means sent and "2" received. getData uses listAdapter, which only getAdapter
 * assigns, so getAdapter must have run before it. getData loads the first page, and refresh and
 * load-more reuse the same request. The pageIndex, isRefresh, refreshLayout and recyclerView
 * members from ListFragment decide whether each response replaces or extends the list.
 */
package com.telvero.buding.ui.me;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RedPacketDetailListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RedEnvelopeDetailFragment extends ListFragment {

    /**
     * type is the string given to newInstance. It is sent as a request parameter and compared in
     * convert and in the click handler, so it must be non-null before either runs.
     */
    private String type;
    private BaseQuickAdapter<RedPacketDetailListModel.ListBean, BaseViewHolder> listAdapter;

    public static RedEnvelopeDetailFragment newInstance(String type) {
        RedEnvelopeDetailFragment redEnvelopeDetailFragment = new RedEnvelopeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        redEnvelopeDetailFragment.setArguments(bundle);
        return redEnvelopeDetailFragment;
    }

    @Override
    public void getArgument() {
        // Without arguments type stays null, and the later equals calls would throw.
        if (getArguments() == null) return;
        type = getArguments().getString("type");
    }

    @Override
    protected void getData() {
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Received records do nothing on click. Sent records open the single-envelope page
            // with their redpakg_id, routed through LoginNavigationCallbackImpl.
            if (type.equals("2")) return;
            RedPacketDetailListModel.ListBean item = listAdapter.getItem(i);
            if (item == null) return;
            ARouter.getInstance().build("/basics/path/single_red_envelope_detail_path").withInt("id", item.getRedpakg_id()).navigation(mContext, new LoginNavigationCallbackImpl());
        });
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        getRedPacketDetailList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getRedPacketDetailList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getRedPacketDetailList();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<RedPacketDetailListModel.ListBean, BaseViewHolder>(R.layout.item_red_envelope_detail_list) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketDetailListModel.ListBean item) {
                // setGone shows the arrow when its flag is true, so only sent records, the
                // clickable ones, show it.
                helper.setGone(R.id.iv_right_arrow, type.equals("1"));
                helper.setText(R.id.tv_type, item.getDesc());
                helper.setText(R.id.tv_type_text, type.equals("1") ? "发出时间" : "收到时间");
                helper.setText(R.id.tv_time, item.getCreated_at());
                // Sent amounts are dark with a minus sign and received ones use the highlight
                // colour with a plus. Item type 1 is labelled 金币 and any other value 积分, so a sent
                // record with num 5 and type 1 shows -5金币.
                if (type.equals("1")) {
                    helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_141414));
                    helper.setText(R.id.tv_price, String.format(Locale.CHINA, "-%s%s", item.getNum(), item.getType() == 1 ? "金币" : "积分"));
                } else {
                    helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_8886ff));
                    helper.setText(R.id.tv_price, String.format(Locale.CHINA, "+%s%s", item.getNum(), item.getType() == 1 ? "金币" : "积分"));
                }
            }
        };
        return listAdapter;
    }

    private void getRedPacketDetailList() {
        // The request carries the current pageIndex, which onSuccess advances, so each call asks
        // for the next page unless a refresh resets it.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "redpakg/record").addParam("type", type).addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<RedPacketDetailListModel>() {
                    @Override
                    public void onSuccess(RedPacketDetailListModel model) {
                        // finishRefresh runs on every success, including load-more responses, so a
                        // refresh spinner never stays stuck.
                        refreshLayout.finishRefresh();
                        // A refresh replaces the whole list and re-enables load-more. Any other
                        // response appends its page to the items already shown.
                        if (isRefresh) {
                            listAdapter.setNewData(model.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(model.getList());
                        }
                        // Paging ends once the page just loaded reaches the last page reported by
                        // pageinfo. For example, pageIndex 3 with last 3 turns off load-more, and
                        // pageIndex then moves to 4.
                        if (pageIndex >= model.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure turns load-more off until a later successful refresh calls
                        // resetNoMoreData. pageIndex is left unchanged, so the next request asks
                        // for the same page again.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }

}
