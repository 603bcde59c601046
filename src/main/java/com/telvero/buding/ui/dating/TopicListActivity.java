/*
 * Shows all topics in a pull-to-refresh list without paging. Each row shows the topic's cover
 * image, title, view count and post count, and a tap opens that topic's post list. initData builds
 * the adapter and loads the list once, and each pull reloads the whole list and replaces the
 * adapter data. A tap passes the topic's id and title as the extras that
 * TopicDynamicListActivity's injector reads into its id and title fields.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.TopicListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;
import java.util.Locale;

/**
 * 文件描述：更多话题界面
 */
public class TopicListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Anonymous adapter that binds one TopicListModel to each item_topic_list row.
     */
    private BaseQuickAdapter<TopicListModel, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("更多话题");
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
        getTopicList();
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<TopicListModel, BaseViewHolder>(R.layout.item_topic_list) {
            @Override
            protected void convert(BaseViewHolder helper, TopicListModel item) {
                // The cover image is center-cropped with rounded corners.
                ImageUtils.displayRoundImageCenterCrop((ImageView) helper.getView(R.id.iv_image), item.getBack(), 10);
                helper.setText(R.id.tv_title, item.getTitle());
                // Locale.CHINA only sets the formatting rules; %s prints each count through its
                // string form.
                helper.setText(R.id.tv_num_1, String.format(Locale.CHINA, "浏览量:%s", item.getViews()));
                helper.setText(R.id.tv_num_2, String.format(Locale.CHINA, "动态数:%s", item.getNumber()));
            }
        };
        // Null items are ignored; otherwise navigation sends the id as "id" and the title as
        // "title", the two extras the post list screen reads.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicListModel listBean = listAdapter.getItem(position);
            if (listBean == null) {
                return;
            }
            // 进入话题动态界面
            ARouter.getInstance()
                    .build("/basics/path/topic_dynamic_list_path")
                    .withInt("id", listBean.getId())
                    .withString("title", listBean.getTitle())
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        // Load-more is off because the request sends no page parameter; a pull reloads the full
        // list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getTopicList());
    }

    /**
     * 获取话题列表
     */
    private void getTopicList() {
        // Sends no parameters. Success stops the spinner and replaces all rows; failure only stops
        // the spinner and logs, leaving the current rows in place.
        ViseHttp.BASE(new ApiPostRequest(this, "dynamic/get_topic"))
                .request(new ACallback<List<TopicListModel>>() {
                    @Override
                    public void onSuccess(List<TopicListModel> data) {
                        refreshLayout.finishRefresh();
                        listAdapter.setNewData(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        refreshLayout.finishRefresh();
                        LogUtils.e(errMsg);
                    }
                });
    }
}
