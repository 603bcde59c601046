/*
 * Searches users by keyword and pages the results into a list whose rows open a profile screen. A
 * search starts from the keyboard search action or the search button; both trim the text, reject
 * empty input with a toast, store it in keywords and call refresh. refresh resets paging and calls
 * search, and scrolling to the bottom calls search again for the next page. The inherited
 * isRefresh and pageIndex fields carry state between these calls: isRefresh marks a first-page
 * request still in flight, and pageIndex names the next page to ask for.
 */
package com.telvero.buding.ui.message;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.adapter.SearchUserListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.SearchModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：添加好友
 */
public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows of the current search; page 1 replaces its data and later pages append to it.
     */
    private SearchUserListAdapter userListAdapter;
    /**
     * Last submitted search text. Every request sends it, so later pages stay on the same query
     * even if the edit box has changed since.
     */
    private String keywords;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("添加好友");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        etSearch.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the box holds something other than whitespace.
                ivClear.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = etSearch.getText().toString().trim();
                KeyboardUtils.hideSoftInput(etSearch);
                if (TextUtils.isEmpty(s)) {
                    showToast("请输入搜索内容");
                } else {
                    keywords = s;
                    refresh();
                }
            }
            // Returning true consumes every editor action, not only the search one.
            return true;
        });

        userListAdapter = new SearchUserListAdapter(0);
        userListAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchModel.ListBean listBean = userListAdapter.getItem(position);
            if (listBean == null) {
                return;
            }
            // Opens the tapped user's profile with LoginNavigationCallbackImpl as the route
            // callback; is_me is true when the row is the logged-in user.
            ARouter.getInstance().build("/basics/path/personal_data_path")
                    .withBoolean("is_me", listBean.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", listBean.getUser_id())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(userListAdapter);
        recyclerView.setHasFixedSize(true);

        userListAdapter.bindToRecyclerView(recyclerView);
        userListAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        // Pull-to-refresh is off, so new searches come only from refresh(); the layout is used
        // just for its load-more gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // A new search is still waiting for page 1, so nothing more is loaded yet.
            if (isRefresh) {
                refreshLayout.finishLoadMore();
                return;
            }
            isRefresh = false;
            search();
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing blocks load-more until the next successful first page calls
                // resetNoMoreData; the rows already listed are left in place.
                keywords = "";
                refreshLayout.finishLoadMoreWithNoMoreData();
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                String s = etSearch.getText().toString().trim();
                KeyboardUtils.hideSoftInput(etSearch);
                if (TextUtils.isEmpty(s)) {
                    showToast("请输入搜索内容");
                    return;
                }
                keywords = s;
                refresh();
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // isRefresh and pageIndex must be set before search reads them, so the request goes out as
        // page 1 without the type parameter.
        isRefresh = true;
        pageIndex = 1;
        search();
    }


    private void search() {
        // The flag is copied now because isRefresh may change before the reply arrives. The
        // callback compares the copy with the live value to spot a load-more reply that a newer
        // search has overtaken.
        final boolean refreshing = isRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        if (!isRefresh) {
            map.put("type", "0");// 首次传空，滚动加载传0
        }
        map.put("page", String.valueOf(pageIndex));
        ViseHttp.BASE(new ApiPostRequest(this, "system/search")
                .addParams(map))
                .request(new ACallback<SearchModel>() {
                    @Override
                    public void onSuccess(SearchModel data) {
                        refreshLayout.finishRefresh();
                        if (!refreshing && isRefresh) {
                            // A new search started after this page was requested, so it is dropped.
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        if (refreshing) {
                            userListAdapter.setNewData(data.getUser_list());
                            refreshLayout.resetNoMoreData();
                            isRefresh = false;
                        } else {
                            userListAdapter.addData(data.getUser_list());
                            // Example: after page 1 the counter is 2. A load-more sends page 2
                            // with type 0; if the reply's last is 2, then 2 >= 2 marks no more
                            // data and the counter moves to 3.
                            if (pageIndex >= data.getPageinfo().getLast()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // This runs after every successful request that is not dropped, so
                        // pageIndex always names the next page to fetch.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Any failure marks no more data, so load-more stays off until a later
                        // search succeeds. After a failed first page, isRefresh also stays true,
                        // so the load-more listener returns early.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

}
