/*
 * Lists one room's income hour by hour for a single day. initData sets up the list and starts
 * incomeLog, which posts room_id and day, both taken from intent extras, to room/income_day. On
 * success the returned entries replace the list. Pull-to-refresh repeats the same request, and
 * load-more is switched off. The refresh indicator is stopped in both the success and failure
 * callbacks.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.IncomeLogModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class IncomeStatisticalActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled from the "time" extra and sent unchanged as the day parameter.
     */
    @Autowired(name = "time")
    public String time;

    /**
     * Filled from the "room_id" extra and sent as room_id.
     */
    @Autowired(name = "room_id")
    public String roomId;

    /**
     * Each row shows one entry's total with the coin suffix and the hour it belongs to.
     */
    private BaseQuickAdapter<IncomeLogModel.ListBean, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_income_statistical;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("分时统计");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        listAdapter = new BaseQuickAdapter<IncomeLogModel.ListBean, BaseViewHolder>(
                R.layout.item_income_statistics_list) {
            @Override
            protected void convert(BaseViewHolder helper, IncomeLogModel.ListBean item) {
                // A fixed locale keeps the text the same whatever the device locale is.
                helper.setText(R.id.tv_price, String.format(Locale.CHINA, "%s币", item.getTotal()));
                helper.setText(R.id.tv_time, item.getHour());
            }
        };
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        // The empty view shows while the list holds no entries, for example when a day had no
        // income.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));

        // A refresh reruns the full request rather than fetching a page.
        refreshLayout.setOnRefreshListener(refreshLayout -> incomeLog());
        refreshLayout.setEnableLoadMore(false);

        // The first load starts at once, without waiting for a pull.
        incomeLog();
    }

    private void incomeLog() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/income_day")
                .addParam("room_id", roomId)
                .addParam("day", time))
                .request(new ACallback<IncomeLogModel>() {
                    @Override
                    public void onSuccess(IncomeLogModel data) {
                        refreshLayout.finishRefresh();
                        // setNewData replaces the rows instead of appending them, so repeated
                        // refreshes do not stack duplicates.
                        listAdapter.setNewData(data.getList());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the old rows stay in place and only the spinner stops.
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
