/*
 * Shows the user's block list page by page and lets each entry be removed. Paging state is the
 * pair startIndex and lastSequence: both are 0 for the first load and after pull-to-refresh, are
 * sent with every request, and are replaced by the values each response returns. A returned start
 * index of 0 marks the last page. Removing an entry deletes it on the server, drops the matching
 * row locally and posts BlacklistEvent.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BlacklistModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 黑名单
 *
 */
public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Paging cursor taken from the last response; 0 and 0 ask for the first page.
     */
    private int startIndex = 0, lastSequence = 0;
    private BaseQuickAdapter<BlacklistModel.ListBean, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("黑名单");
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
        // Reset before the first request so the server starts from the first page.
        startIndex = 0;
        lastSequence = 0;
        getBlacklist();
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<BlacklistModel.ListBean, BaseViewHolder>(R.layout.item_blacklist_list) {
            @Override
            protected void convert(BaseViewHolder holder, BlacklistModel.ListBean item) {
                ImageUtils.displayHead((ImageView) holder.getView(R.id.iv_head), item.getAvatar());
                holder.setText(R.id.tv_name, item.getNickname());
                // Shows number when it is positive and otherwise falls back to user_id; for
                // example number 0 and user_id 42 give ID:42.
                holder.setText(R.id.tv_id, String.format(Locale.CHINA, "ID:%s", item.getNumber() > 0 ? item.getNumber() : item.getUser_id()));
                TextView text = holder.getView(R.id.tv_age);
                text.setText(String.valueOf(item.getAge()));
                // sex 1 selects one border and icon; any other value, 0 included, selects the
                // other pair.
                text.setBackgroundResource(item.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman, 0, 0, 0);
                // Registers the remove button so its taps reach the child-click listener below.
                holder.addOnClickListener(R.id.tv_remove);
            }
        };
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BlacklistModel.ListBean item = listAdapter.getItem(position);
            // getItem returns null for a position outside the current data, for example after a
            // removal; such a tap is ignored.
            if (item == null) {
                return;
            }
            deleteBlacklist(item.getUser_id(), position);
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the stored cursor, so the request continues after the last page
                // received.
                getBlacklist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex = 0;
                lastSequence = 0;
                getBlacklist();
            }
        });
    }

    private void getBlacklist() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/black_list_get")
                .addParam("StartIndex", String.valueOf(startIndex))
                .addParam("LastSequence", String.valueOf(lastSequence)))
                .request(new ACallback<BlacklistModel>() {
                    @Override
                    public void onSuccess(BlacklistModel data) {
                        refreshLayout.finishRefresh();

                        // isRefresh chooses between replacing and appending; replacing also clears
                        // the no-more-data state so loading more works again.
                        if (isRefresh) {
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // For example, a response with startIndex 20 allows another load, while
                        // one with 0 shows the no-more-data footer.
                        if (data.getStartIndex() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Saved after the list is updated so the next load-more continues from
                        // this page.
                        startIndex = data.getStartIndex();
                        lastSequence = data.getCurruentSequence();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure both indicators stop and load-more is closed; only a
                        // successful refresh path calls resetNoMoreData to open it again.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    private void deleteBlacklist(int userId, int position) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "user/black_list_delete")
                .addParam("To_Account", String.valueOf(userId))).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast("解除成功");
                // Removes the row that currently holds this user; the list is not fetched again.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // Matches by user id and not by the tapped position, since rows may have
                    // shifted while the request was pending; if no row matches, nothing is
                    // removed.
                    if (listAdapter.getData().get(i).getUser_id() == userId) {
                        listAdapter.remove(i);
                        break;
                    }
                }
                // Posted after every successful delete, whether or not a row matched.
                EventBus.getDefault().post(new BlacklistEvent(userId, false));
            }

            @Override
            public void onFail(int i, String s) {
                // On failure only a log line is written, and the row stays in the list.
                LogUtils.e(s);
            }
        });
    }
}
