/*
 * Shows the paged list of users in the current room, loaded from the room/user_list endpoint with
 * pull-to-refresh and load more. initData builds the adapter, wires the refresh listener and row
 * clicks, then requests the first page. pageIndex and isRefresh are shared between the listener
 * and the response callback, which replaces or appends rows and then advances the page. The host
 * activity must be a RoomIndexActivity, whose roomId is sent with every request.
 */
package com.telvero.buding.ui.room;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RoomUserListModel;
import com.telvero.buding.utils.ImageUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RoomUserListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned inside initAdapter, so it stays null until initData has run.
     */
    private BaseQuickAdapter<RoomUserListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * Set by the listener before each request; onSuccess reads it to choose between replacing the
     * list and appending to it.
     */
    private boolean isRefresh = true;

    static RoomUserListFragment newInstance() {
        return new RoomUserListFragment();
    }

    @Override
    protected void initData() {
        // initAdapter must run before the click listener below is set, because it is what assigns
        // listAdapter.
        recyclerView.setAdapter(initAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is left as is, because onSuccess already advanced it past the last
                // loaded page.
                isRefresh = false;
                getRoomUserList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh starts again from page 1 and the result replaces the current rows.
                pageIndex = 1;
                getRoomUserList();
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            RoomUserListModel.ListBean item = listAdapter.getItem(i);
            if(item == null){
                return;
            }
            // Tapping a row asks RoomNetworkUtils to open that user's card by user_id.
            RoomNetworkUtils.getInstance().lookUserCard(item.getUser_id());
        });
        // First load: isRefresh starts true and pageIndex 1, so page 1 replaces the empty list.
        getRoomUserList();
    }

    /**
     * 获取房间用户列表
     */
    private void getRoomUserList() {
        // mActivity is cast to both BaseActivity and RoomIndexActivity, so this fragment only
        // works inside RoomIndexActivity.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "room/user_list")
                .addParam("room_id", ((RoomIndexActivity) mActivity).roomId)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<RoomUserListModel>() {
                    @Override
                    public void onSuccess(RoomUserListModel data) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            listAdapter.setNewData(data.getList());
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // With last being the last page number, page 3 of 3 marks no more data and
                        // page 2 of 3 allows another load. pageIndex is increased either way, so
                        // the next load more asks for the following page.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Any failure stops both animations and also marks the list as having no
                        // more data.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    protected RecyclerView.Adapter<BaseViewHolder> initAdapter() {
        // Returns the adapter and also keeps it in listAdapter for the callbacks.
        return listAdapter = new BaseQuickAdapter<RoomUserListModel.ListBean, BaseViewHolder>(R.layout.item_room_user_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RoomUserListModel.ListBean item) {
                ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                // The number is shown when it is positive, otherwise user_id. For example, number
                // 0 with user_id 42 gives "ID:42".
                helper.setText(R.id.tv_id, String.format(Locale.CHINA, "ID:%s", item.getNumber()>0?item.getNumber():item.getUser_id()));
                // Sex 1 gets the man icon, and any other value gets the woman icon.
                helper.setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                // The medal image's visibility follows whether medal_url is non-empty; the image
                // is loaded either way.
                helper.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getMedal_url()));
                ImageUtils.displayImage(helper.getView(R.id.iv_label_2), item.getMedal_url());
                // is_manager 0, 1 and 2 each set all three labels. Any other value leaves them as
                // a recycled row last set them.
                switch (item.getIs_manager()) {
                    //普通
                    case 0:
                        helper.setGone(R.id.tv_label_1, false);
                        // The seat label depends on wheat being positive, and its text is for
                        // example "2麦" for wheat 2.
                        helper.setGone(R.id.tv_label_2, item.getWheat()>0);
                        helper.setText(R.id.tv_label_2, String.format(Locale.CHINA, "%s麦", item.getWheat()));
                        helper.setGone(R.id.tv_label_3, false);
                        break;
                    //管理员
                    case 1:
                        helper.setGone(R.id.tv_label_1, false);
                        helper.setGone(R.id.tv_label_2, item.getWheat()>0);
                        helper.setText(R.id.tv_label_2, String.format(Locale.CHINA, "%s麦", item.getWheat()));
                        // The only difference from case 0 is the flag for the third label.
                        helper.setGone(R.id.tv_label_3, true);
                        break;
                    //房主
                    case 2:
                        // For the owner, only the first label's flag is true and the seat label is
                        // not used.
                        helper.setGone(R.id.tv_label_1, true);
                        helper.setGone(R.id.tv_label_2, false);
                        helper.setGone(R.id.tv_label_3, false);
                        break;
                }
            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_user_list;
    }
}
