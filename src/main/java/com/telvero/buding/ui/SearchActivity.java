/*
 * Search screen with two tabs, friends and rooms, each a RecyclerView inside its own load-more
 * layout, switched by a MagicIndicator tab strip. initData wires the views: the keyboard search
 * action stores the trimmed keywords, resets both page counters to 1 and calls search, while a
 * load-more on either list calls search again with isLoadMore set. search posts to system/search.
 * A fresh search fills both lists at once from user_list and room_list. A load-more appends
 * getList to the list of the tab that was active when the request began. Tapping a user opens the
 * personal data route, and tapping a room joins it.
 */
package com.telvero.buding.ui;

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
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.telvero.buding.R;
import com.telvero.buding.adapter.SearchUserListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.SearchModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.JoinRoomUtils;
import com.telvero.buding.utils.MagicIndicatorUtil;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recycler_view_1)
    RecyclerView recyclerView1;
    @BindView(R.id.refresh_layout_1)
    SmartRefreshLayout refreshLayout1;

    private SearchUserListAdapter friendListAdapter;
    private SearchUserListAdapter roomListAdapter;
    private final List<String> titles = new ArrayList<>();

    /**
     * Set only by a tab click, and read by search to pick the page counter and the type parameter.
     */
    private int index = 0; // 0:用户；1:房间
    /**
     * Next page to request for each tab; a fresh search resets both to 1, and each successful
     * response advances them.
     */
    private int userPageIndex = 1;
    private int roomPageIndex = 1;
    private String keywords;

    /**
     * Chooses between replacing both lists (false) and appending to the current tab's list (true);
     * every search call reads it.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        etSearch.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty, so input of only
                // spaces keeps it hidden.
                ivClear.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString().trim();
                KeyboardUtils.hideSoftInput(etSearch);
                // An empty query shows a toast and stops before keywords or the page counters
                // change, so the previous results stay.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索内容");
                    return true;
                }
                keywords = content;
                // A new query starts both tabs over from page 1 and takes the replace path in
                // onSuccess.
                isLoadMore = false;
                userPageIndex = 1;
                roomPageIndex = 1;
                search();
            }

            return true;
        });

        // The same adapter class serves both lists; the constructor argument is 0 for the user
        // list and 1 for the room list.
        friendListAdapter = new SearchUserListAdapter(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(friendListAdapter);
        recyclerView.setHasFixedSize(true);
        friendListAdapter.bindToRecyclerView(recyclerView);
        friendListAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));

        roomListAdapter = new SearchUserListAdapter(1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(roomListAdapter);
        recyclerView1.setHasFixedSize(true);
        roomListAdapter.bindToRecyclerView(recyclerView1);
        roomListAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView1));

        // Pull-to-refresh is off; each layout only pages forward through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            search();
        });

        refreshLayout1.setEnableRefresh(false);
        refreshLayout1.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            search();
        });

        initMagicIndicator();

        friendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchModel.ListBean item = friendListAdapter.getItem(position);
            if (item == null) {
                return;
            }

            // is_me is true when the tapped user's id equals the logged-in user's id.
            ARouter.getInstance().build("/basics/path/personal_data_path")
                    .withBoolean("is_me", item.getUser_id() == MyApplication.getLoginUserId())
                    .withInt("user_id", item.getUser_id())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });

        roomListAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchModel.ListBean item = roomListAdapter.getItem(position);
            if (item == null) {
                return;
            }

            JoinRoomUtils.joinRoom(mActivity, item.getRoom_id(), item.getRoom_name(), "");
        });
    }

    /**
     * The title order fixes the positions: 0 is the friends tab and 1 is the rooms tab, matching
     * the values of index.
     */
    private void initMagicIndicator() {
        titles.add("找朋友");
        titles.add("找房间");

        CommonNavigator navigator = MagicIndicatorUtil.getCommonNavigator(mContext, true, titles
                , ColorUtils.getColor(R.color.color_848484)
                , ColorUtils.getColor(R.color.color_141414), 15
                , 15
                , false
                , true
                , MagicIndicatorUtil.getTriangularPagerIndicator(mContext)
                , (view, position) -> {
            index = position;

            if (position == 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout1.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                refreshLayout1.setVisibility(View.VISIBLE);
            }

            // No ViewPager drives this indicator, so the click handler itself reports the
            // selection and a zero-offset scroll to move the highlight to the tapped tab.
            magicIndicator.onPageSelected(position);
            magicIndicator.onPageScrolled(position, 0, 0);
        });

        magicIndicator.setNavigator(navigator);
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing also empties keywords and ends load-more on both tabs until the next
                // search.
                keywords = "";
                // Marking both layouts as having no more data blocks load-more on the cleared
                // keywords; the next fresh search calls resetNoMoreData.
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout1.finishLoadMoreWithNoMoreData();
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void search() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("keywords", keywords);

        // The type parameter is sent only on load-more, so a fresh search asks for both kinds in
        // one response.
        if (isLoadMore) {
            parameter.put("type", String.valueOf(index));
        }

        // The current tab's counter supplies the page, e.g. a first load-more on the rooms tab
        // after one search sends type=1 and page=2.
        parameter.put("page", String.valueOf(index == 0 ? userPageIndex : roomPageIndex));
        // index is captured here so a tab switch while the request is pending does not send the
        // response to the other list.
        final int tab = index;
        ViseHttp.BASE(new ApiPostRequest(this, "system/search").addParams(parameter)).request(new ACallback<SearchModel>() {
            @Override
            public void onSuccess(SearchModel data) {
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                    if (tab == 0) {
                        friendListAdapter.addData(data.getList());
                        // getLast gives the final page number: with userPageIndex 3 and last 3 the
                        // rows are appended, no more data is flagged, and the counter moves to 4.
                        if (userPageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                        userPageIndex++;
                    } else {
                        roomListAdapter.addData(data.getList());
                        if (roomPageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout1.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout1.finishLoadMore();
                        }

                        roomPageIndex++;
                    }
                } else {
                    // A new query clears the no-more-data flags that an earlier query or the clear
                    // button set on either layout.
                    refreshLayout.resetNoMoreData();
                    refreshLayout1.resetNoMoreData();
                    friendListAdapter.setNewData(data.getUser_list());
                    roomListAdapter.setNewData(data.getRoom_list());

                    // Both tabs received page 1 here, so both page counters move past it.
                    userPageIndex++;
                    roomPageIndex++;
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                refreshLayout.finishRefresh();
                (tab == 0 ? refreshLayout : refreshLayout1).finishLoadMore(false);
                showToast(message);
            }
        });
    }
}
