/*
 * Shows the users currently banned from the room hosted by RoomManageActivity as a paged list
 * loaded from "room/kickout_log", and lets the operator lift one ban per row. getData wires the
 * row's unlock button, requests the first page and binds the adapter to the inherited
 * recyclerView. onRefresh and onLoadMore both end in kickedLog, and the inherited isRefresh and
 * pageIndex fields decide whether a response replaces or extends the list. Unlocking goes through
 * a confirmation dialog to removeKicked, which deletes the matching row once the server accepts.
 */
package com.telvero.buding.ui.room;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.KickedLogModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RoomManageBannedFragment extends ListFragment {
    /**
     * Assigned inside getAdapter; getData dereferences it, so it relies on getAdapter having run
     * first.
     */
    private BaseQuickAdapter<KickedLogModel.ListBean, BaseViewHolder> listAdapter;

    public static RoomManageBannedFragment newInstance() {
        return new RoomManageBannedFragment();
    }

    /**
     * Host activity cast in getData; its roomId is sent with both the list request and the unban
     * request.
     */
    private RoomManageActivity mActivity;

    @Override
    protected void getData() {
        mActivity = (RoomManageActivity) getActivity();
        // Child clicks arrive only from tv_unlock, registered in convert; a null item at the
        // position is ignored rather than opening the dialog.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KickedLogModel.ListBean model = listAdapter.getItem(position);
            if (model == null) return;
            showTipDialog("是否要立即解除对该用户的封禁", "立即解封", () -> removeKicked(model.getId(), position));
        });
        mActivity = (RoomManageActivity) getActivity();
        onRefresh();
        listAdapter.bindToRecyclerView(recyclerView);
        // The empty view replaces the list area whenever the adapter holds no rows.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "暂无封禁记录"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        kickedLog();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        kickedLog();
    }

    /**
     * Posts room_id and the current pageIndex, then applies the page to the adapter and to the
     * refresh layout's load-more state.
     */
    private void kickedLog() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/kickout_log")
                .addParam("room_id", mActivity.roomId)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<KickedLogModel>() {
                    @Override
                    public void onSuccess(KickedLogModel data) {
                        refreshLayout.finishRefresh();
                        // A refresh replaces all rows and clears any earlier no-more-data state; a
                        // load-more appends.
                        if (isRefresh) {
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Example: with pageIndex 3 and a last page of 3, load-more is closed, and
                        // pageIndex then becomes 4.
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
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * Lifts ban id on the server. On success it drops the row that currently holds that ban.
     */
    private void removeKicked(int id, final int position) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/remove_kickout")
                .addParam("room_id", mActivity.roomId)
                .addParam("id", String.valueOf(id)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Finds the row by ban id in the current data, so the row removed is the
                        // one holding that ban even if the list changed after the click; the break
                        // removes one row only.
                        for (int i = 0; i < listAdapter.getData().size(); i++) {
                            if (listAdapter.getData().get(i).getId() == id) {
                                listAdapter.remove(i);
                                break;
                            }
                        }
                        showToast("解除成功");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failure is only logged: the row stays and no message is shown.
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return listAdapter = new BaseQuickAdapter<KickedLogModel.ListBean, BaseViewHolder>(R.layout.item_room_manage_banned_list) {

            @Override
            protected void convert(BaseViewHolder helper, KickedLogModel.ListBean item) {
                ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getOut_avatar());
                // Nicknames longer than 7 characters keep their first 7 plus "...", so a
                // 10-character name shows as 7 characters and an ellipsis.
                String name = item.getOut_nickname().length() > 7 ? item.getOut_nickname().substring(0, 7) + "..." : item.getOut_nickname();
                helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s ID:%s", name, item.getOut_user_id()));
                helper.setText(R.id.tv_time, String.format(Locale.CHINA, "%s解封", item.getExpire_time()));
                // Registering the button is what makes the child-click listener set in getData
                // fire.
                helper.addOnClickListener(R.id.tv_unlock);
            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }
}
