/*
 * Shows the official message list with each page in reverse of the server's order, and loads
 * further pages by pulling down rather than by load-more. initData builds the adapter and the
 * refresh layout and fetches the first page. getOfficialMessage reverses each page and either
 * replaces the list or puts the page in front of it. It uses pageIndex and isRefresh from
 * BaseActivity and its own isNotMore flag to know when to stop requesting. Tapping a row opens a
 * web page or joins a room, depending on the item's jump_type.
 */
package com.telvero.buding.ui.message;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.adapter.message.OfficialMessageAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.OfficialMessageModel;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.view.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息
 */
public class OfficialMessageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private OfficialMessageAdapter listAdapter;
    /**
     * Set once the last page has loaded; while it is true, a pull down only ends the refresh
     * animation.
     */
    private boolean isNotMore;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_official_message;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("官方消息");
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

    private void initAdapter() {

        listAdapter = new OfficialMessageAdapter(new ArrayList<>());
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any exception from handling a tap, such as a NumberFormatException for a non-numeric
            // room url, is reported through CrashReport instead of crashing.
            try {
                OfficialMessageModel.ListBean item = listAdapter.getItem(position);
                if (item == null)
                    return;
                // A jump_type of 0 or an empty url does nothing. Type 1 opens the url in
                // WebViewActivity only if it contains "http", and type 2 treats the url as a room
                // id.
                if (item.getJump_type() == 0)
                    return;
                if (TextUtils.isEmpty(item.getUrl())) return;
                if (item.getJump_type() == 1 && item.getUrl().contains("http")) {
                    WebViewActivity.launchWebView(mContext, item.getUrl());
                } else if (item.getJump_type() == 2) {
                    // Example: a url of "1024" joins room 1024.
                    int roomId = Integer.parseInt(item.getUrl());
                    JoinRoomUtils.joinRoom(mActivity, roomId, "", "");
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));

        // Load-more is off; further pages arrive through the pull-down handler below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isNotMore) {
                // The 1000 ms delay lets the header animation show before it closes.
                refreshLayout.finishRefresh(1000);
            } else {
                // Setting isRefresh to false makes the response put the page in front of the list
                // instead of replacing it.
                isRefresh = false;
                getOfficialMessage();
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));

        // The first request uses whatever isRefresh and pageIndex the base class starts with.
        getOfficialMessage();

    }

    /**
     * 获取官方消息
     */
    private void getOfficialMessage() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "system/message_list")
                .addParam("page", String.valueOf(pageIndex))
        ).request(new ACallback<OfficialMessageModel>() {
            @Override
            public void onSuccess(OfficialMessageModel model) {
                // Builds the page in reverse: items a, b, c become [a], then [b, a], then [c, b,
                // a]. Both branches have the same effect, since adding to an empty list at the end
                // or at the front is the same.
                List<OfficialMessageModel.ListBean> list_level = new ArrayList<>();
                for (OfficialMessageModel.ListBean listBean : model.getList()) {
                    if (list_level.size() > 0) {
                        list_level.add(0, listBean);
                    } else {
                        list_level.add(listBean);
                    }
                }

                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    listAdapter.setNewData(list_level);
                    refreshLayout.resetNoMoreData();
                    // Scrolls to the last row, so the view starts at the end of the reversed first
                    // page.
                    if (model.getList().size() > 0) {
                        recyclerView.scrollToPosition(model.getList().size() - 1);
                    }
                } else {
                    // Later pages are added at the top of the list, also reversed.
                    listAdapter.addData(0, list_level);
                }
                // pageIndex is compared with the last page before it is incremented, so loading
                // the last page sets isNotMore and later pulls stop sending requests.
                if (pageIndex >= model.getPageinfo().getLast()) {
                    isNotMore = true;
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    isNotMore = false;
                }
                pageIndex++;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure ends the refresh but leaves isNotMore unchanged, so the next pull
                // retries the same page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }
}
