/*
 * Shows the room's operation log from "room/operate_log" as a paged list of HTML-formatted entries
 * with their times. getData binds the adapter and requests the first page; onRefresh and
 * onLoadMore both call operateLog. The callback replaces rows on refresh, appends them on
 * load-more, closes load-more when the page reaches pageinfo's last page, and advances pageIndex.
 */
package com.telvero.buding.ui.room;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.OperateLogModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class RoomManageLogFragment extends ListFragment {
    /**
     * Assigned in getAdapter and used by getData and the request callback.
     */
    private BaseQuickAdapter<OperateLogModel.ListBean, BaseViewHolder> listAdapter;

    public static RoomManageLogFragment newInstance() {
        return new RoomManageLogFragment();
    }

    /**
     * Host activity cast in getData, supplying roomId for each request.
     */
    private RoomManageActivity mActivity;

    @Override
    protected void getData() {
        mActivity = (RoomManageActivity) getActivity();
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        operateLog();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        operateLog();
    }

    private void operateLog() {
        // Sends room_id with the current pageIndex, so each call fetches the page after the last
        // one received.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/operate_log")
                .addParam("room_id", mActivity.roomId)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<OperateLogModel>() {
                    @Override
                    public void onSuccess(OperateLogModel data) {
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            listAdapter.setNewData(data.getList());
                            // A refresh clears an earlier no-more-data state so paging can start
                            // again.
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Example: on page 1 of 1, load-more is closed straight away and pageIndex
                        // moves to 2.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed request stops both spinners and leaves load-more closed.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return listAdapter = new BaseQuickAdapter<OperateLogModel.ListBean, BaseViewHolder>(R.layout.item_room_manage_log_list) {

            @Override
            protected void convert(BaseViewHolder helper, OperateLogModel.ListBean item) {
                // The content is parsed as HTML, so server markup becomes styled text instead of
                // showing as raw tags.
                helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
                helper.setText(R.id.tv_time, item.getCreated_at());
            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }
}
