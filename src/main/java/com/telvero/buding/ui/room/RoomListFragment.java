/*
 * Shows one channel's paged room list on top of ListFragment's refresh layout and recycler view,
 * using pageIndex, isRefresh and refreshLayout from that base class. newInstance stores the tab id
 * as a string argument, and getArgument reads it back into channelId. getRoomList picks an
 * endpoint from channelId and requests the current page. On success it either replaces the rows
 * (refresh) or appends them, marks load-more as finished on the last page, and advances pageIndex.
 * The refresh and load-more hooks, plus the public refresh(), all funnel into getRoomList.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RoomListModel;
import com.telvero.buding.model.RoomModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.SVGAParserUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RoomListFragment extends ListFragment {
    /**
     * Read from the arguments. It selects the endpoint and is also sent as the channel_id
     * parameter.
     */
    private String channelId;
    private BaseQuickAdapter<RoomModel, BaseViewHolder> listAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_list;
    }

    /**
     * Stores the int as a string, so -3 becomes "-3", which is the form the switch in getRoomList
     * matches.
     */
    public static RoomListFragment newInstance(int tabId) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", String.valueOf(tabId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }
        channelId = getArguments().getString("channel_id");
    }

    @Override
    protected void getData() {
        // Relies on getAdapter having already assigned listAdapter. The first request is
        // asynchronous, so the listeners set below are in place before any rows arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        getRoomList();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomModel entity = listAdapter.getItem(position);
            if (entity == null) return;
            JoinRoomUtils.joinRoom((BaseActivity) mActivity, entity.getRoom_id(), entity.getRoom_name(), "");
        });
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, R.layout.layout_not_empty_1));
    }

    @Override
    public void onLoadMore() {
        // Calls the ListFragment hook first, then fetches the page named by pageIndex.
        super.onLoadMore();
        getRoomList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getRoomList();
    }

    private void getRoomList() {
        final String url;
        // -1 maps to room/nomal_room, -2 to room/hot_room and -3 to user/my_collect. Any other id,
        // such as "7", falls to room/room_list. The id is sent as a parameter in every case.
        switch (channelId) {
            case "-1":
                url = "room/nomal_room";
                break;
            case "-2":
                url = "room/hot_room";
                break;
            case "-3":
                url = "user/my_collect";
                break;
            default:
                url = "room/room_list";
        }
        ApiPostRequest apiPostRequest = new ApiPostRequest(url);
        ViseHttp.BASE(apiPostRequest.addHeader("App-Api-Version", "1002")
                .addParam("channel_id", channelId)
                .addParam("page", String.valueOf(pageIndex))
        ).request(new ACallback<RoomListModel>() {
            @Override
            public void onSuccess(RoomListModel data) {
                // Skips the whole update when refreshLayout is null.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // A refresh replaces the rows and re-enables load-more. Otherwise the page is
                // appended.
                if (isRefresh) {
                    listAdapter.setNewData(data.getList());
                    refreshLayout.resetNoMoreData();
                } else {
                    listAdapter.addData(data.getList());
                }
                // Load-more stops once the page just shown is at or past pageinfo's last. For
                // example, pageIndex 3 with last 3 stops it, and pageIndex then becomes 4.
                if (pageIndex >= data.getPageinfo().getLast()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                pageIndex++;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (refreshLayout == null) return;
                // Closes both indicators and marks load-more exhausted. Only a later successful
                // refresh calls resetNoMoreData to allow it again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

    }


    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<RoomModel, BaseViewHolder>(R.layout.item_home_room_list) {

            @Override
            protected void convert(BaseViewHolder helper, RoomModel item) {
                // The room label image goes into iv_room_type, and the cover goes into
                // homeowner_avatar.
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_room_type), item.getLabel());
                helper.setText(R.id.tv_room_id, "ID:" + item.getRoom_id());
                helper.setText(R.id.tv_title, item.getRoom_name());
                helper.setText(R.id.tv_room_heat, String.format(Locale.CHINA
                        , "%s%s"
                        , item.getHeat() >= 10000 ? BigDecimalUtil.div(item.getHeat(), 10000, 1) : item.getHeat()
                        , item.getHeat() >= 10000 ? "w" : ""));
                // Plays the named SVGA asset on every bind of a row.
                SVGAParserUtils.play(mContext, (SVGAImageView) helper.getView(R.id.iv_image_svga), "我的房间列表热度值动画.svga");
                RoundedImageView homeowner_avatar = helper.getView(R.id.homeowner_avatar);
                TextView homeowner_name = helper.getView(R.id.homeowner_name);
                Glide.with(mContext).load(item.getCover_url()).into(homeowner_avatar);
                homeowner_name.setText(item.getNickname());
                ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_1), item.getAvatar());
                // Hides the three extra avatar slots first because rows are recycled. The branches
                // below reveal only as many slots as wheat_list fills.
                helper.setGone(R.id.iv_2, false);
                helper.setGone(R.id.iv_3, false);
                helper.setGone(R.id.iv_4, false);
                // A null list leaves iv_2 to iv_4 hidden.
                if (item.getWheat_list() == null) {
                    return;
                }
                // Shows at most the first three entries: size 5 fills iv_2 to iv_4 from entries
                // 0–2, size 2 fills iv_2 and iv_3, size 1 fills iv_2 only, and an empty list keeps
                // all three hidden.
                if (item.getWheat_list().size() > 2) {
                    helper.setGone(R.id.iv_2, true);
                    helper.setGone(R.id.iv_3, true);
                    helper.setGone(R.id.iv_4, true);
                    ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_2), item.getWheat_list().get(0).getAvatar());
                    ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_3), item.getWheat_list().get(1).getAvatar());
                    ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_4), item.getWheat_list().get(2).getAvatar());
                } else if (item.getWheat_list().size() > 1) {
                    helper.setGone(R.id.iv_2, true);
                    helper.setGone(R.id.iv_3, true);
                    ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_2), item.getWheat_list().get(0).getAvatar());
                    ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_3), item.getWheat_list().get(1).getAvatar());
                } else if (item.getWheat_list().size() > 0) {
                    helper.setGone(R.id.iv_2, true);
                    ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_2), item.getWheat_list().get(0).getAvatar());
                }
            }
        };
        return listAdapter;
    }

    /**
     * Does nothing until the adapter exists. Otherwise it sets page 1 and the refresh flag so the
     * next success replaces the rows instead of appending them.
     */
    public void refresh() {
        if (listAdapter == null) {
            return;
        }
        pageIndex = 1;
        isRefresh = true;
        getRoomList();
    }
}
