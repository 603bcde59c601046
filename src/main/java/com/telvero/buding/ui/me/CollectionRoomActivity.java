/*
 * Shows a paged list of the rooms the user has collected. Tapping an item joins that room, and a
 * long press opens a small menu whose action sends a collect request for the room and removes it
 * from the list on success. ListActivity supplies the paging state (pageIndex, isRefresh) and the
 * refresh and load-more hooks. Both hooks end in myCollectionRoomList, which either replaces or
 * appends rows and advances pageIndex after each successful page. listAdapter is assigned only in
 * getAdapter, so getData depends on getAdapter having been called first.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telvero.buding.R;
import com.telvero.buding.adapter.me.RoomManagerAdapter;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.dialog.CollectionMenuDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RoomListModel;
import com.telvero.buding.model.RoomModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;

public class CollectionRoomActivity extends ListActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_collection_room;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("收藏房间");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * Null until getAdapter runs. After that, every listener, the paging code and the removal code
     * work on this same instance.
     */
    private RoomManagerAdapter listAdapter;

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new RoomManagerAdapter(new ArrayList<>());
        return listAdapter;
    }

    @Override
    protected void getData() {
        // A position with no item returns null, and the tap is then ignored. The last argument
        // passed to joinRoom is always an empty string.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomModel mRoomModel = listAdapter.getItem(position);
            if (null == mRoomModel) {
                return;
            }
            JoinRoomUtils.joinRoom(mActivity, mRoomModel.getRoom_id(), mRoomModel.getRoom_name(), "");
        });
        // The popup is anchored to the pressed row and shifted 110 dp right and 50 dp up.
        // Returning true marks the long press as handled.
        listAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            RoomModel mRoomModel = listAdapter.getItem(position);
            if (null == mRoomModel) {
                return false;
            }
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .atView(view)
                    .hasShadowBg(false)
                    .offsetX(SizeUtils.dp2px(110f))
                    .offsetY(SizeUtils.dp2px(-50f))
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(new CollectionMenuDialog(mContext, (i, title) -> collectionRoom(mRoomModel.getRoom_id(), position)))
                    .show()
                    .delayDismiss(10000);
            return true;
        });
        // Binds the adapter to the list, and the empty view appears whenever the data list has no
        // items.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));

        // Loads the first page through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // super runs first, so whatever paging state it sets is already in place when
        // myCollectionRoomList reads pageIndex and isRefresh.
        super.onRefresh();
        myCollectionRoomList();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        myCollectionRoomList();
    }

    private void myCollectionRoomList() {
        // Requests the page numbered by the current pageIndex.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/my_collect")
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<RoomListModel>() {
                    @Override
                    public void onSuccess(RoomListModel data) {
                        // Called in both modes, so a refresh spinner never stays visible after a
                        // page arrives.
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            // A refresh replaces all rows. resetNoMoreData turns load-more back on
                            // if an earlier page or failure had marked the end.
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Example: with getLast() = 3, loading page 3 marks the end and disables
                        // further load-more. Page 2 only finishes the current load.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Advanced only on success, so after a failure the next request asks for
                        // the same page again.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure stops both indicators and also marks no more data. Load-more
                        // stays off until a successful refresh calls resetNoMoreData.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * The row is found by roomId. The position argument is not used.
     */
    private void collectionRoom(int roomId, int position) {
        ViseHttp.BASE(new ApiPostRequest(this, "room/collect").addParam("room_id", String.valueOf(roomId)))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Searches by room id instead of trusting the position captured at
                        // long-press time. Breaking after the first match removes one row at most,
                        // and if no row matches, nothing is removed.
                        for (int i = 0; i < listAdapter.getData().size(); i++) {
                            if (listAdapter.getData().get(i).getRoom_id() == roomId) {
                                listAdapter.remove(i);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed request is only logged, and the row stays in the list.
                        LogUtils.d(errMsg);
                    }
                });
    }

}
