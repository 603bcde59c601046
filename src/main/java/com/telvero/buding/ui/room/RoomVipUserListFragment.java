/*
 * Shows one room leaderboard fetched from rank/room_rank for the host RoomIndexActivity's room,
 * using the type code passed as argument. initData builds the adapter and wires pull-to-refresh
 * with load more turned off, then fetches once. Every refresh reloads and replaces the whole list.
 * The top three ranks are drawn as images and later ones as numbers.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.widget.TextView;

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
import com.telvero.buding.model.RankListModel;
import com.telvero.buding.utils.ImageUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RoomVipUserListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    private BaseQuickAdapter<RankListModel.LastInfoBean, BaseViewHolder> listAdapter;

    /**
     * Sent to the server as the ranking type and also used to pick the value icon on each row.
     */
    private String type = "";

    static RoomVipUserListFragment newInstance(String type) {
        RoomVipUserListFragment fragment = new RoomVipUserListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getArgument() {
        if(getArguments() == null){
            return;
        }
        type = getArguments().getString("type");

    }

    @Override
    protected void initData() {
        initAdapter();
        getRankList();
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<RankListModel.LastInfoBean, BaseViewHolder>(R.layout.item_room_vip_user_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RankListModel.LastInfoBean item) {
                ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());
                helper.setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                helper.setText(R.id.tv_name,item.getNickname());
                // The number is shown when positive, otherwise user_id, as "ID:%s".
                helper.setText(R.id.tv_id,String.format(Locale.CHINA, "ID:%s", item.getNumber()>0?item.getNumber():item.getUser_id()));
                ImageUtils.displayImage(helper.getView(R.id.iv_level),item.getLevel_img());
                helper.setText(R.id.tv_value,String.valueOf(item.getTotal_num()));
                TextView textView = helper.getView(R.id.tv_value);
                // Codes 1, 2 and 3 get the charm icon; any other code, such as 5, 6 or 7, gets the
                // heat icon.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(type.equals("1")||type.equals("2")||type.equals("3")?R.mipmap.ic_room_charm:R.mipmap.ic_room_heat_1,0,0,0);
                // The rank is the adapter position plus one. Positions 0 to 2 show a medal image
                // with empty text, and position 3 shows "4" as text with no background.
                if(helper.getAbsoluteAdapterPosition()>2){
                    helper.setBackgroundRes(R.id.tv_ranking,0);
                    helper.setText(R.id.tv_ranking,String.valueOf(helper.getAbsoluteAdapterPosition()+1));
                }else{
                    helper.setBackgroundRes(R.id.tv_ranking,helper.getAbsoluteAdapterPosition()==0? R.mipmap.ic_ranking_1:helper.getAbsoluteAdapterPosition()==1? R.mipmap.ic_ranking_2: R.mipmap.ic_ranking_3);
                    helper.setText(R.id.tv_ranking,"");
                }
            }
        };
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // Load more is off because the request carries no page parameter; the whole ranking comes
        // in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getRankList());
    }

    /**
     * 获取榜单数据
     */
    private void getRankList() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "rank/room_rank")
                .addParam("room_id", ((RoomIndexActivity) mActivity).roomId)
                .addParam("type", String.valueOf(type)))
                .request(new ACallback<RankListModel>() {
                    @Override
                    public void onSuccess(RankListModel data) {
                        // The response replaces every row, so a refresh never duplicates entries.
                        listAdapter.setNewData(data.getList());
                        refreshLayout.finishRefresh();
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The refresh is ended as failed and the existing rows stay on screen.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_vip_user_list;
    }
}
