/*
 * Shows a paged list of users from the "follower/list" endpoint, filtered by an int type passed in
 * the arguments, and lets the user open a profile or follow someone from a row. getAdapter creates
 * and stores listAdapter. getData then wires its listeners, binds it to the recycler view and
 * starts the first load. onRefresh and onLoadMore both fetch through getFollowerUserList, which
 * relies on the pageIndex, isRefresh and refreshLayout state kept by ListFragment. A tap on a
 * row's follow button calls followerUser, which rewrites that row, broadcasts a UserFollowerEvent
 * and, on a new follow, asks the hosting FriendActivity to refresh.
 */
package com.telvero.buding.ui.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.model.FriendModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import org.greenrobot.eventbus.EventBus;

public class FriendFragment extends ListFragment {


    /**
     * Stores the list type under "type" so it survives fragment recreation; getArgument reads it
     * back.
     */
    public static FriendFragment newInstance(int type) {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays 0 when the fragment has no arguments, which sends convert into its last branch and
     * shows the follow state per row.
     */
    private int type = 0;

    @Override
    public void getArgument() {
        if (getArguments() == null) return;
        // Falls back to 1 only when arguments exist but lack the "type" key.
        type = getArguments().getInt("type", 1);
    }

    private BaseQuickAdapter<FriendModel.ListBean, BaseViewHolder> listAdapter;


    @Override
    protected void getData() {

        //设置背景色灰色
        refreshLayout.setBackgroundColor(ColorUtils.getColor(R.color.color_f7f7f7));
        // This runs before bindToRecyclerView; onRefresh returns at once if getAdapter has not yet
        // assigned listAdapter, and in that case no request is sent.
        onRefresh();

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            FriendModel.ListBean item = listAdapter.getItem(position);
            if (item == null) return;
            // Opens the profile route; is_me is true only when the row's user_id equals the
            // logged-in user's id.
            ARouter.getInstance()
                    .build("/basics/path/personal_data_path")
                    .withBoolean("is_me", item.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", item.getUser_id())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });

        // 关注按钮 重新请求接口关注
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Fires only for child views registered in convert, that is tv_like; a null item for
            // an out-of-range position is ignored.
            FriendModel.ListBean item = listAdapter.getItem(position);
            if (item == null) return;
            followerUser(item, position);
        });

        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }


    @Override
    public void onRefresh() {
        // Guards against a call from getData before the adapter exists.
        if (listAdapter == null) return;
        super.onRefresh();
        // super.onRefresh runs first so any paging state it changes is in place before
        // getFollowerUserList reads pageIndex and isRefresh.
        getFollowerUserList();
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getFollowerUserList();
    }


    /**
     * 关注用户
     */
    private void followerUser(FriendModel.ListBean bean, int position) {

        // The row takes is_follow from the response rather than flipping it locally, so it always
        // shows what the server reports.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "follower/operate"))
                .addParam("user_id", String.valueOf(bean.getUser_id()))
                .request(new ACallback<FollowerModel>() {
                    // When is_follow comes back as 1, the host activity is cast to FriendActivity,
                    // so this fragment must be hosted there or the cast throws.
                    @Override
                    public void onSuccess(FollowerModel model) {
                        bean.setIs_follow(model.getIs_follow());
                        // setData replaces the item at position and rebinds that row, so convert
                        // redraws its follow button.
                        listAdapter.setData(position, bean);

                        //同步修改个人主页关注状态
                        EventBus.getDefault().post(new UserFollowerEvent(bean.getUser_id(), model.getIs_follow()));
                        //关注成功后刷新好友页
                        if (model.getIs_follow() == 1) {
                            ((FriendActivity) mActivity).refresh(0);
                        }
                    }

                    // Nothing changes on failure, so the row keeps its earlier follow state.
                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }


    /**
     * 获取关注好友列表
     */
    private void getFollowerUserList() {
        // Sends the type and the current pageIndex; pageIndex is advanced only in onSuccess, so a
        // failed page is requested again with the same number.
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "follower/list"))
                .addParam("type", String.valueOf(type))
                .addParam("page", String.valueOf(pageIndex))
                .request(new ACallback<FriendModel>() {
                    @Override
                    public void onSuccess(FriendModel model) {
                        // The callback can arrive after the view is gone; a null refreshLayout
                        // means there is nothing left to update.
                        if (refreshLayout == null)
                            return;
                        refreshLayout.finishRefresh();
                        // A refresh replaces the rows and clears the no-more-data flag; a
                        // load-more appends to them.
                        if (isRefresh) {
                            listAdapter.setNewData(model.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(model.getList());
                        }
                        // Example: with getLast() returning 3, loading page 3 marks no more data
                        // and pageIndex becomes 4; after page 2, load-more stays open.
                        if (pageIndex >= model.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (refreshLayout == null)
                            return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // After a failure, load-more stays switched off until a successful refresh
                        // calls resetNoMoreData.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // Assigns listAdapter as a side effect, which getData and both request callbacks depend
        // on.
        return listAdapter = new BaseQuickAdapter<FriendModel.ListBean, BaseViewHolder>(R.layout.item_friend_list) {

            @Override
            protected void convert(BaseViewHolder holder, FriendModel.ListBean bean) {

                //头像
                ImageUtils.displayHead(holder.getView(R.id.iv_head), bean.getAvatar());
                //昵称
                holder.setText(R.id.tv_name, bean.getNickname());
                //城市
                holder.setGone(R.id.tv_city, !TextUtils.isEmpty(bean.getCity()));
                // The city view is shown only when the city is non-empty, because setGone's flag
                // means visible.
                holder.setText(R.id.tv_city, bean.getCity());
                //个签
                holder.setText(R.id.tv_content, bean.getAutograph());

                // Type 1 shows only the icon and type 2 hides both views. Any other type shows the
                // icon for followed users (is_follow 1) and the tv_like button for the rest.
                if (1 == type) {
                    holder.setGone(R.id.tv_like, false);
                    holder.setGone(R.id.iv_interactive_like, true);
                } else if (2 == type) {
                    holder.setGone(R.id.iv_interactive_like, false);
                    holder.setGone(R.id.tv_like, false);
                } else {
                    holder.setGone(R.id.iv_interactive_like, bean.getIs_follow() == 1);
                    holder.setGone(R.id.tv_like, bean.getIs_follow() != 1);
                }

                // Registers tv_like with the child click listener set in getData; while it is gone
                // it cannot be tapped.
                holder.addOnClickListener(R.id.tv_like);
            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }
}
