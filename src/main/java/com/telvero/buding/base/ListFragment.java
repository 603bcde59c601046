/*
 * Fragment version of the paged-list base: initData sets the adapter and a vertical linear layout,
 * forwards refresh-layout gestures to onRefresh and onLoadMore, then asks getData for the first
 * page. The handlers only flip isRefresh and, on refresh, reset pageIndex to 1. The actual request
 * is left to subclasses that override them and call super.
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

public abstract class ListFragment extends LazyFragment  {
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;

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
                ListFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ListFragment.this.onRefresh();
            }
        });

        // Runs once per initData call, after the listener is attached, so a gesture during the
        // first load is already forwarded.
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
