/*
 * Base screen for paged lists: once the bound views exist, initData attaches the subclass adapter
 * with a vertical linear layout, routes the refresh layout's pull-to-refresh and load-more
 * gestures to onRefresh and onLoadMore, and asks getData for the first page. The two handlers only
 * update the shared pageIndex and isRefresh state. Subclasses that fetch data override them, call
 * super first, and read those fields in getData.
 */
package com.telvero.buding.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class ListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * One-based page counter; onRefresh puts it back to 1.
     */
    protected int pageIndex = 1;

    protected boolean isRefresh = true;

    protected abstract RecyclerView.Adapter<BaseViewHolder> getAdapter();

    protected abstract void getData();

    @Override
    protected void initData() {

        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ListActivity.this.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ListActivity.this.onRefresh();
            }
        });

        getData();
    }



    public void onLoadMore() {
        isRefresh = false;
    }

    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
    }
}
