/*
 * Lists the room's income per day from "room/income", with the overall total shown above the list,
 * and opens a per-day detail screen through ARouter when a row is tapped. getData registers the
 * tap handler, binds the adapter and requests the first page. onRefresh and onLoadMore both call
 * incomeLog, whose callback replaces or appends rows according to the inherited isRefresh and
 * advances pageIndex. The total is updated only from refresh responses.
 */
package com.telvero.buding.ui.room;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.IncomeLogModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class RoomManageIncomeStatisticsFragment extends ListFragment {
    private BaseQuickAdapter<IncomeLogModel.ListBean, BaseViewHolder> listAdapter;
    /**
     * Bound by the generated view binding from this fragment's own layout.
     */
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;

    public static RoomManageIncomeStatisticsFragment newInstance() {
        return new RoomManageIncomeStatisticsFragment();
    }

    private RoomManageActivity mActivity;

    @Override
    protected void getData() {
        mActivity = (RoomManageActivity) getActivity();
        // A tapped row passes its day and the room id to the detail route;
        // LoginNavigationCallbackImpl handles the navigation result.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            IncomeLogModel.ListBean model = listAdapter.getItem(position);
            if (model == null) return;
            ARouter.getInstance().build("/basics/path/income_statistical_path")
                    .withString("time", model.getDay())
                    .withString("room_id", mActivity.roomId)
                    .navigation(mContext, new LoginNavigationCallbackImpl());
        });
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        incomeLog();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        incomeLog();
    }

    private void incomeLog() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "room/income")
                .addParam("room_id", mActivity.roomId)
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<IncomeLogModel>() {
                    @Override
                    public void onSuccess(IncomeLogModel data) {
                        // Only the refresh path stops the refresh spinner and rewrites the total,
                        // so load-more pages leave the total as the first page set it.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            // The total is shown with the coin suffix, so a total of 120 displays
                            // as "120币".
                            tvTotalIncome.setText(String.format(Locale.CHINA, "%s币", data.getTotal()));
                            listAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Example: with a last page of 2, the request for page 2 closes load-more
                        // and pageIndex becomes 3.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Any failure stops both spinners and closes load-more until a successful
                        // refresh resets it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return listAdapter = new BaseQuickAdapter<IncomeLogModel.ListBean, BaseViewHolder>(R.layout.item_room_manage_income_statistics_list) {

            @Override
            protected void convert(BaseViewHolder helper, IncomeLogModel.ListBean item) {
                // Each row shows that day's total with the coin suffix next to the day.
                helper.setText(R.id.tv_income, String.format(Locale.CHINA, "%s币", item.getTotal()));
                helper.setText(R.id.tv_time, item.getDay());
            }
        };
    }

    @Override
    protected int getLayoutID() {
        // This layout, unlike the shared one, holds the tv_total_income view.
        return R.layout.fragment_room_manage_income_statistics;
    }
}
