/*
 * Shows the room's gift records loaded from "room/reward_log" with the sender, the receiver, the
 * gift, its price, the count and the time. getData binds the adapter, turns off pull-up loading
 * and requests data through onRefresh; there is no onLoadMore override, so requests only start
 * from a refresh. The success callback follows the same replace, append and page-advance steps as
 * the other room lists, driven by the inherited isRefresh and pageIndex.
 */
package com.telvero.buding.ui.room;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.DonationLogModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RoomManageDonationFragment extends ListFragment {
    private BaseQuickAdapter<DonationLogModel.ListBean, BaseViewHolder> listAdapter;

    public static RoomManageDonationFragment newInstance() {
        return new RoomManageDonationFragment();
    }

    private RoomManageActivity mActivity;

    @Override
    protected void getData() {
        mActivity = (RoomManageActivity) getActivity();
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        // With pull-up loading off, only refreshes start requests here, so the append branch below
        // runs only if isRefresh is false when a response arrives.
        refreshLayout.setEnableLoadMore(false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        operateLog();
    }

    private void operateLog() {
        // Sends room_id and the current pageIndex; the response's list and pageinfo drive the
        // adapter and the refresh layout.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/reward_log")
                .addParam("room_id", mActivity.roomId)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<DonationLogModel>() {
                    @Override
                    public void onSuccess(DonationLogModel data) {
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // The no-more-data state is still set from pageinfo, even though load-more
                        // is switched off.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure both the refresh spinner and load-more stop, and load-more is
                        // marked exhausted.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return listAdapter = new BaseQuickAdapter<DonationLogModel.ListBean, BaseViewHolder>(R.layout.item_room_manage_donation_list) {

            @Override
            protected void convert(BaseViewHolder helper, DonationLogModel.ListBean item) {
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                // Sender and receiver names are each cut to 7 characters plus "..." when longer.
                String name1 = item.getGive_nickname().length() > 7 ? item.getGive_nickname().substring(0, 7) + "..." : item.getGive_nickname();
                helper.setText(R.id.tv_name_1, name1);
                String name2 = item.getCollect_nickname().length() > 7 ? item.getCollect_nickname().substring(0, 7) + "..." : item.getCollect_nickname();
                helper.setText(R.id.tv_name_2, name2);
                // Example: gift name "Rose", price 10 and number 3 render as "Rose(10币) *3".
                helper.setText(R.id.tv_gift_name, String.format(Locale.CHINA, "%s(%s币) *%s", item.getGift_name(), item.getPrice(), item.getNumber()));
                helper.setText(R.id.tv_time, item.getCreated_at());
            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }
}
