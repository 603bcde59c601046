/*
 * Shows the rooms the user created and the rooms the user manages as one list with section title
 * rows, and joins a room when its row is tapped. initData builds the adapter once with an empty
 * list. Every onResume then posts user/my_room and swaps the adapter's data for a freshly built
 * list. The list is a "created" title followed by those rooms, then a "managed" title followed by
 * those rooms, and a group with no rooms gets no title row at all.
 */
package com.telvero.buding.ui.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.adapter.me.RoomManagerAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.MeRoomModel;
import com.telvero.buding.model.RoomModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理
 */
public class RoomManagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once in initAdapter and reused by every refresh in myRoomList, which replaces its
     * data instead of creating a new adapter.
     */
    private RoomManagerAdapter listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_room_manager;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("房间管理");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on other screens, such as in a room, appear
        // when the user comes back here.
        myRoomList();
    }

    private void initAdapter() {
        listAdapter = new RoomManagerAdapter(new ArrayList<>());
        listAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            RoomModel roomModel = listAdapter.getItem(position);
            // Tapping a room row joins that room; section title rows do nothing. getItem returns
            // null for an out-of-range position, so a stale click does nothing.
            if (roomModel == null || roomModel.getItemType() == 1) return;
            JoinRoomUtils.joinRoom(mActivity, roomModel.getRoom_id(), roomModel.getRoom_name(), "");
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // Registers the RecyclerView with the adapter; the empty view set next is shown whenever
        // the adapter has no rows, including after a reply with both groups empty.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    private void myRoomList(){
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/my_room")
        .addParam("page", String.valueOf(pageIndex)))
        .request(new ACallback<MeRoomModel>() {
            @Override
            public void onSuccess(MeRoomModel data) {
                // Example: two created rooms and no managed ones give three rows, the "created"
                // title followed by the two rooms. If both groups are empty the list stays empty.
                List<RoomModel> list = new ArrayList<>();
                if (data.getMy_list() != null && data.getMy_list().size() > 0){
                    list.add(new RoomModel(1, "我创建的房间"));
                    list.addAll(data.getMy_list());
                }
                if (data.getMange_list() != null && data.getMange_list().size() > 0){
                    list.add(new RoomModel(1, "我管理的房间"));
                    list.addAll(data.getMange_list());
                }
                // setNewData replaces the whole list rather than appending, so repeated resumes
                // never duplicate rows.
                listAdapter.setNewData(list);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the adapter keeps whatever rows it already showed; the error is only
                // logged.
                LogUtils.d(errMsg);
            }
        });
    }
}
