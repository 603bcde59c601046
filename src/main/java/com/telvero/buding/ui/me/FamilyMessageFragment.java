/*
 * Shows one kind of guild request, join or exit, chosen by the type argument, in a pull-to-refresh
 * list with paging. The user can agree to or refuse each row. newInstance stores the type,
 * getArgument reads it and keeps the host activity, and initData builds the adapter and then loads
 * page 1. getInGuildList posts to the endpoint picked by type, using the activity's id and
 * pageIndex, then replaces or appends rows and updates the activity's marker view. The reply
 * methods post the decision and drop the row. Paging state lives in pageIndex and isRefresh, which
 * every load callback reads.
 */
package com.telvero.buding.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.InGuildListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class FamilyMessageFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * Set in getArgument; every request and callback reads its id, view1 or view2 through this
     * reference.
     */
    private FamilyMessageActivity activity;

    /**
     * Next page to request: reset to 1 by onRefresh and incremented after each successful load.
     */
    protected int pageIndex = 1;
    /**
     * Tells the next successful load to replace the list (true) or append to it (false).
     */
    protected boolean isRefresh = true;

    /**
     * One of the two activity title strings; any other value, including null, loads the exit list
     * and makes the agree and refuse buttons do nothing.
     */
    private String type;
    private BaseQuickAdapter<InGuildListModel.ListBean, BaseViewHolder> listAdapter;

    public static FamilyMessageFragment newInstance(String type) {
        FamilyMessageFragment fragment = new FamilyMessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getArgument() {
        super.getArgument();
        // The cast throws ClassCastException if this fragment is hosted by another activity.
        activity = (FamilyMessageActivity) getActivity();
        // Without arguments, type stays null.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getString("type");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first load, because the success callback writes into
        // listAdapter.
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        recyclerView.setAdapter(
                listAdapter = new BaseQuickAdapter<InGuildListModel.ListBean, BaseViewHolder>(R.layout.item_family_message_list) {
                    @Override
                    protected void convert(BaseViewHolder helper, InGuildListModel.ListBean item) {
                        // Registers both buttons so taps reach the item-child listener set below.
                        helper.addOnClickListener(R.id.tv_refuse, R.id.tv_agree);
                        ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getAvatar());
                        helper.setText(R.id.tv_name, item.getNickname());

                        TextView tvSex = helper.getView(R.id.tv_sex);
                        tvSex.setText(String.valueOf(item.getBirth()));
                        // Sex 1 gets one border; any other value gets the other.
                        tvSex.setBackgroundResource(
                                item.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                        // A sex of 1 shows the man icon and any other positive value the woman
                        // icon; 0 or less shows no icon, since 0 means no drawable.
                        tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                item.getSex() > 0 ? (item.getSex() == 1 ? R.mipmap.ic_white_man
                                        : R.mipmap.ic_white_woman) : 0, 0, 0, 0);

                        // setGone with false hides the label view on every row.
                        helper.setGone(R.id.iv_label, false);
                    }
                }
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout layout) {
                FamilyMessageFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                FamilyMessageFragment.this.onRefresh();
            }
        });

        // getItem returns null for an out-of-range position, which is ignored.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InGuildListModel.ListBean item = listAdapter.getItem(position);
            if (item == null) {
                return;
            }

            int viewId = view.getId();
            // Refuse sends "0" and agree sends "1"; join replies also carry the applicant's uid.
            if (viewId == R.id.tv_refuse) {
                if ("申请加入".equals(type)) {
                    inGuildReply(item.getId(), item.getUid(), position, "0");
                } else if ("退出公会".equals(type)) {
                    outGuildReply(item.getId(), position, "0");
                }
            } else if (viewId == R.id.tv_agree) {
                if ("申请加入".equals(type)) {
                    inGuildReply(item.getId(), item.getUid(), position, "1");
                } else if ("退出公会".equals(type)) {
                    outGuildReply(item.getId(), position, "1");
                }
            }
        });
        // Binds the adapter to the list so it can manage the empty view set next, which appears
        // whenever the data is empty.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    private void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        getInGuildList();
    }

    /**
     * pageIndex is not changed here, because each successful load has already moved it to the next
     * page.
     */
    private void onLoadMore() {
        isRefresh = false;
        getInGuildList();
    }

    public void getInGuildList() {
        // Only an exact match of the join title uses the join list; everything else uses the exit
        // list.
        ViseHttp.BASE(new ApiPostRequest(activity, "申请加入".equals(type) ? "guild/in_guild_list" : "guild/out_guild_list"))
                .addParam("guild_id", String.valueOf(activity.id))
                .addParam("page", String.valueOf(pageIndex))
                .request(new ACallback<InGuildListModel>() {
                    @Override
                    public void onSuccess(InGuildListModel model) {
                        // A refresh replaces the rows, shows the activity's marker view only when
                        // status is 1, and clears the no-more-data state so paging works again.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            listAdapter.setNewData(model.getList());
                            if ("申请加入".equals(type)) {
                                activity.view1.setVisibility(model.getStatus() == 1 ? View.VISIBLE : View.GONE);
                            } else {
                                activity.view2.setVisibility(model.getStatus() == 1 ? View.VISIBLE : View.GONE);
                            }
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(model.getList());
                        }

                        // Example: with last = 3, loading page 3 gives 3 >= 3, so load-more is
                        // disabled; page 2 gives 2 < 3, so it stays enabled.
                        if (pageIndex >= model.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Runs after refreshes too, so the first load leaves pageIndex at 2 and
                        // the next load-more asks for page 2.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Any failure ends both spinners and blocks load-more; pageIndex is
                        // untouched, and a pull-to-refresh starts again from page 1.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });

    }

    /**
     * The type parameter shadows the field and carries the "0" or "1" decision, not the tab name.
     */
    public void inGuildReply(int id, int userId, final int position, final String type) {
        ViseHttp.BASE(new ApiPostRequest(activity, "guild/in_guild_reply"))
                .addParam("id", String.valueOf(id))
                .addParam("user_id", String.valueOf(userId))
                .addParam("type", type)
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("操作成功");
                        // Removes the row whose request id was replied to.
                        removeById(id);
                        // Once the last pending join request is handled, the activity's join
                        // marker is hidden.
                        if (listAdapter.getData().size() == 0) {
                            activity.view1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Looks the row up by id instead of the tapped position, so an earlier removal that shifted
     * rows cannot drop the wrong one. It removes only the first match and does nothing if none is
     * found.
     */
    private void removeById(int id) {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getId() == id) {
                listAdapter.remove(i);
                return;
            }
        }
    }

    /**
     * Same flow as inGuildReply, but with no user id and with view2 as the marker.
     */
    public void outGuildReply(int id, final int position, final String type) {
        ViseHttp.BASE(new ApiPostRequest(activity, "guild/out_guild_reply"))
                .addParam("id", String.valueOf(id))
                .addParam("type", type)
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("操作成功");
                        removeById(id);
                        if (listAdapter.getData().size() == 0) {
                            activity.view2.setVisibility(View.GONE);
                        }
                    }

                    // On failure the row stays and nothing is shown to the user.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }
}
