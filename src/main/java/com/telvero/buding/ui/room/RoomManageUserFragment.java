/*
 * Shows a room's users as a searchable, paged list, or only the host list when the type argument
 * is "主持", and turns taps on rows into room actions. getArgument reads the type and wires the
 * search widgets. getData attaches the row-click handler and starts the first load. Every reload
 * goes through onRefresh into getRoomUserList, which replaces or appends the adapter data. A row
 * tap opens a profile, sends a mic request straight away, or opens a bottom menu whose choices
 * call the request helpers. Each successful action posts an EditRoomDetailEvent and then reloads
 * the list or finishes the activity.
 */
package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.DisposeApplyUpMModel;
import com.telvero.buding.model.GiftGivingModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.RoomUserListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Must be hosted by RoomManageActivity: getArgument casts the activity to it, and the request and
 * action code reads its roomId, wheat and identity fields.
 */
public class RoomManageUserFragment extends ListFragment {

    private RoomManageActivity mActivity;

    /**
     * Tab kind taken from the arguments. "主持" switches the endpoint to room/manager_list, hides
     * the search widgets and makes the success handler treat the result as a single page.
     */
    private String type;

    /**
     * Sent with every list request. It starts empty and changes only through the keyboard search
     * action or the search button.
     */
    private String keywords = "";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Created in getAdapter and kept here so getData, onRefresh and the request callbacks can
     * reach it. onRefresh does nothing while this is still null.
     */
    private BaseQuickAdapter<RoomUserListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Stores the type in the arguments bundle under "type", which is the key getArgument reads
     * back.
     */
    public static RoomManageUserFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        RoomManageUserFragment fragment = new RoomManageUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_manage_user;
    }

    @Override
    public void getArgument() {
        // Without arguments nothing is set up, so mActivity and type stay null and the search
        // listener is never attached.
        if (getArguments() == null) return;
        mActivity = (RoomManageActivity) getActivity();
        type = getArguments().getString("type");
        // The listener returns true for every editor action, so no action gets default handling.
        // Only the search action copies the keywords and reloads.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keywords = etSearch.getText().toString().trim();
                KeyboardUtils.hideSoftInput(etSearch);
                onRefresh();
            }
            return true;
        });
        // The host list has no search, so both the input field and the button are hidden.
        if ("主持".equals(type)) {
            etSearch.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Same effect as the keyboard search action, except the soft keyboard is not hidden here.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        keywords = etSearch.getText().toString().trim();
        onRefresh();
    }

    @Override
    protected void getData() {
        // Rows with is_manager 2 only open the profile page. Any other row either goes straight to
        // disposeApplyUpM when the activity's wheat is positive, or opens the action menu.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomUserListModel.ListBean listBean = listAdapter.getItem(position);
            if (listBean == null) return;
            if (2 == listBean.getIs_manager()) {
                ARouter.getInstance()
                        .build("/basics/path/personal_data_path")
                        .withBoolean("is_me", listBean.getUser_id() == MyApplication.getLoginUserId())
                        .withInt("user_id", listBean.getUser_id())
                        .navigation(mContext, new LoginNavigationCallbackImpl());
            } else {
                // A positive wheat is passed as way, and a successful request then finishes the
                // activity instead of reloading the list.
                if (mActivity.wheat > 0) {
                    disposeApplyUpM(listBean.getUser_id(), mActivity.wheat);
                } else {
                    showDialog(listBean);
                }
            }
        });
        // Binding and the empty view are set up before onRefresh starts the first request, so the
        // result has a RecyclerView to fill.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        onRefresh();
    }

    /**
     * Builds the menu from the row's state. A row with wheat > 0 gets 下麦旁听 if it is the logged-in
     * user, otherwise 抱下麦; a row with wheat 0 gets 抱上麦. 踢出房间 is added only for is_manager 0, and
     * 查看资料 is always added. When identity is 2, 设为主持 is added for is_manager 0 and 取消主持 for 1.
     * Example: identity 2, another user with wheat 3 and is_manager 0 gives 抱下麦, 踢出房间, 查看资料, 设为主持.
     */
    private void showDialog(RoomUserListModel.ListBean listBean) {
        List<String> list = new ArrayList<>();
        if (listBean.getWheat() > 0) {
            if (MyApplication.getLoginUserId() == listBean.getUser_id()) {
                list.add("下麦旁听");
            } else {
                list.add("抱下麦");
            }
        } else {
            list.add("抱上麦");
        }
        if (listBean.getIs_manager() == 0) {
            list.add("踢出房间");
        }
        list.add("查看资料");
        if (2 == mActivity.identity) {
            if (listBean.getIs_manager() == 0) {
                list.add("设为主持");
            } else if (1 == listBean.getIs_manager()) {
                list.add("取消主持");
            }
        }
        // isDestroyOnDismiss(true) discards the popup when it closes, so each call builds a new
        // one. The handler switches on the label text, so the case strings must match the labels
        // added above exactly.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", list.toArray(new String[0]), null, -1, (position, text) -> {
                    switch (text) {
                        case "抱上麦":
                            // way 0 is sent here, so success reloads the list rather than
                            // finishing the activity.
                            disposeApplyUpM(listBean.getUser_id(), 0);
                            break;
                        case "下麦旁听":
                            downMic(listBean.getUser_id(), listBean.getWheat());
                            break;
                        case "抱下麦":
                            kickingDownMic(listBean);
                            break;
                        case "踢出房间":
                            // Kicking a user out is handed to a separate page, which receives the
                            // user id and room id.
                            ARouter.getInstance()
                                    .build("/basics/path/kicked_out_room_path")
                                    .withInt("user_id", listBean.getUser_id())
                                    .withString("room_id", mActivity.roomId)
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                        case "查看资料":
                            ARouter.getInstance()
                                    .build("/basics/path/personal_data_path")
                                    .withBoolean("is_me", listBean.getUser_id() == MyApplication.getLoginUserId())
                                    .withInt("user_id", listBean.getUser_id())
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                        case "设为主持":
                        // Both labels make the same call. The is_manager value in the response
                        // decides what goes into the posted event.
                        case "取消主持":
                            managerOperate(listBean.getWheat(), listBean.getUser_id());
                            break;
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view).show();
    }

    @Override
    public void onRefresh() {
        // Skips everything until getAdapter has created listAdapter, because the success handler
        // writes to it.
        if (listAdapter == null) return;
        // The base refresh runs before the request, so the request reads pageIndex and isRefresh
        // as the base class leaves them.
        super.onRefresh();
        getRoomUserList();
    }

    @Override
    public void onLoadMore() {
        // Requests the page held in pageIndex, which the last successful load advanced.
        super.onLoadMore();
        getRoomUserList();
    }

    /**
     * 房间用户列表
     */
    private void getRoomUserList() {
        // The endpoint depends on type. room_id, page and keywords are sent either way.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "主持".equals(type) ? "room/manager_list" : "room/user_list")
                .addParam("room_id", mActivity.roomId)
                .addParam("page", String.valueOf(pageIndex))
                .addParam("keywords", keywords)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<RoomUserListModel>() {
                    @Override
                    public void onSuccess(RoomUserListModel data) {
                        refreshLayout.finishRefresh();
                        // The host list is treated as a single page: its data always replaces the
                        // rows, no-more-data is reset, and pageIndex is not advanced.
                        if ("主持".equals(type)) {
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            // On a refresh the rows are replaced; on a load-more the page is
                            // appended.
                            if (isRefresh) {
                                listAdapter.setNewData(data.getList());
                                refreshLayout.resetNoMoreData();
                            } else {
                                listAdapter.addData(data.getList());
                            }
                            // The current page is compared with pageinfo's last page before it is
                            // incremented. Example: with last = 3, loading page 3 marks no more
                            // data, while loading page 2 allows another load and moves pageIndex
                            // to 3.
                            if (pageIndex >= data.getPageinfo().getLast()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            // Within this class, pageIndex changes only here, after a successful
                            // user-list page.
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure stops both indicators and marks no more data. Only a
                        // successful refresh resets that state.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * 抱上麦
     */
    public void disposeApplyUpM(final int userId, final int wheat) {
        // Sends the audit request with the given user, way set to wheat, and type 0. On success it
        // posts event code 3 carrying the wheat returned in the response.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/chat_audit_apply")
                .addParam("room_id", mActivity.roomId)
                .addParam("user_id", String.valueOf(userId))
                .addParam("way", String.valueOf(wheat))
                .addParam("type", "0")).request(new ACallback<DisposeApplyUpMModel>() {
            @Override
            public void onSuccess(DisposeApplyUpMModel data) {
                EventBus.getDefault().post(new EditRoomDetailEvent(3, data.getWheat(), userId));
                showToast("操作成功");
                // A positive wheat means the request came from a direct row tap, so the activity
                // closes; a wheat of 0 came from the menu, so the list reloads.
                if (wheat > 0) {
                    mActivity.finish();
                } else {
                    onRefresh();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure message containing "麦已满" is also forwarded as event code 9. Every
                // failure is logged.
                if (errMsg.contains("麦已满")) {
                    EventBus.getDefault().post(new EditRoomDetailEvent(9));
                }
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 抱下麦
     */
    public void kickingDownMic(RoomUserListModel.ListBean listBean) {
        // Takes the whole row because the success event needs both its user id and its current
        // wheat.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/down_mike")
                .addParam("room_id", mActivity.roomId)
                .addParam("user_id", String.valueOf(listBean.getUser_id())))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The code 4 event carries a UserInfoBean with only user_id set, plus the
                        // row's wheat as a separate argument.
                        RoomDetailModel.UserInfoBean userInfoBean = new RoomDetailModel.UserInfoBean();
                        userInfoBean.setUser_id(listBean.getUser_id());
                        EventBus.getDefault().post(new EditRoomDetailEvent(4, listBean.getWheat(), userInfoBean));
                        showToast("操作成功");
                        onRefresh();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 下麦旁听
     */
    public void downMic(int userId, int wheat) {
        // No user id is sent; the request has only room_id and way 0. The menu offers this only on
        // the logged-in user's row, and userId and wheat are used only to build the code 5 event.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/wheat")
                .addParam("room_id", mActivity.roomId)
                .addParam("way", "0"))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RoomDetailModel.UserInfoBean userInfoBean = new RoomDetailModel.UserInfoBean();
                        userInfoBean.setUser_id(userId);
                        userInfoBean.setWheat(wheat);
                        EventBus.getDefault().post(new EditRoomDetailEvent(5, wheat, userInfoBean));
                        showToast("操作成功");
                        onRefresh();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 设为主持/取消主持
     */
    public void managerOperate(final int wheat, final int userId) {
        // Sends only the room and user ids; the same request serves both 设为主持 and 取消主持.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/manager_operate")
                .addParam("room_id", mActivity.roomId)
                .addParam("user_id", String.valueOf(userId)))
                .request(new ACallback<GiftGivingModel>() {
                    @Override
                    public void onSuccess(GiftGivingModel data) {
                        RoomDetailModel.UserInfoBean userInfoBean = new RoomDetailModel.UserInfoBean();
                        userInfoBean.setUser_id(userId);
                        userInfoBean.setWheat(wheat);
                        // The manager state placed in the event comes from the response, not from
                        // the row.
                        userInfoBean.setManager(data.getIs_manager());
                        EventBus.getDefault().post(new EditRoomDetailEvent(6, wheat, userInfoBean));
                        showToast("操作成功");
                        onRefresh();
                        // When identity is 2, the activity's refreshHost is also called, after the
                        // list reload has started.
                        if (2 == mActivity.identity) {
                            mActivity.refreshHost();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<RoomUserListModel.ListBean, BaseViewHolder>(R.layout.item_room_manage_user_list) {
            @Override
            protected void convert(BaseViewHolder helper, RoomUserListModel.ListBean item) {
                // Row numbers are 1-based, taken from the absolute adapter position.
                helper.setText(R.id.tv_index, String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
                // Shows number when it is positive, otherwise user_id. Example: number 0 and
                // user_id 57 give "ID:57".
                helper.setText(R.id.tv_id, String.format(Locale.CHINA, "ID:%s", item.getNumber() > 0 ? item.getNumber() : item.getUser_id()));
                ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                // is_manager picks the labels, and setGone shows a view when its flag is true.
                // Value 2 shows only tv_label_1. Value 1 shows tv_label_2 plus the wheat label.
                // Value 0 shows only the wheat label. The wheat label appears only when wheat > 0,
                // e.g. wheat 4 shows "4麦". Any other value leaves the labels as the recycled view
                // had them.
                switch (item.getIs_manager()) {
                    case 0:
                        helper.setGone(R.id.tv_label_1, false);
                        helper.setGone(R.id.tv_label_2, false);
                        helper.setGone(R.id.tv_label_3, item.getWheat() > 0);
                        helper.setText(R.id.tv_label_3, String.format(Locale.CHINA, "%s麦", item.getWheat()));
                        break;
                    case 1:
                        helper.setGone(R.id.tv_label_1, false);
                        helper.setGone(R.id.tv_label_2, true);
                        helper.setGone(R.id.tv_label_3, item.getWheat() > 0);
                        helper.setText(R.id.tv_label_3, String.format(Locale.CHINA, "%s麦", item.getWheat()));
                        break;
                    case 2:
                        helper.setGone(R.id.tv_label_1, true);
                        helper.setGone(R.id.tv_label_2, false);
                        helper.setGone(R.id.tv_label_3, false);
                        break;
                }
            }
        };
        return listAdapter;
    }
}
