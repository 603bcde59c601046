/*
 * Shows a paged list of the user's guessing records in a centered popup, with today's total input
 * and output in two header text views. onCreate binds the views, installs the row adapter and a
 * pull-to-refresh/load-more listener, then calls refresh. refresh resets paging and starts the
 * first request. getProphesyGuessingRecordList posts the current page. Its success callback either
 * replaces the list and headers (refresh) or appends rows (load-more), tells the refresh layout
 * whether more pages remain, and advances pageIndex. pageIndex and isRefresh are shared state that
 * steers this path, so both must be set before each request starts.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.ProphesyGuessingRecordListModel;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.EmptyViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class AllMoraPersonalRecordListDialog extends CenterPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    /**
     * Assigned in onCreate and read by the network callbacks, so no request may start before
     * onCreate has run.
     */
    private BaseQuickAdapter<ProphesyGuessingRecordListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Passed to ApiPostRequest for every request; only the two-argument constructor sets it.
     */
    private RoomIndexActivity mActivity;
    /**
     * Next page to request, starting at 1; refresh resets it to 1 and each successful response
     * increments it, so after page 1 loads it holds 2.
     */
    private int pageIndex = 1;
    /**
     * Read in onSuccess to choose between replacing the list and headers (true) and appending the
     * new rows (false).
     */
    private boolean isRefresh = true;

    public AllMoraPersonalRecordListDialog(@NonNull Context context) {
        super(context);
    }

    public AllMoraPersonalRecordListDialog(@NonNull Context context, RoomIndexActivity mActivity) {
        super(context);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        recyclerView.setAdapter(listAdapter = new BaseQuickAdapter<ProphesyGuessingRecordListModel.ListBean, BaseViewHolder>(R.layout.item_all_mora_personal_record_list) {
            @Override
            protected void convert(BaseViewHolder helper, ProphesyGuessingRecordListModel.ListBean item) {
                helper.setText(R.id.tv_1, String.valueOf(item.getStage()));
                // win_type 0 shows a draw label, 1 the blue side and any other value the red side;
                // the colour on the next line follows the same three-way choice.
                helper.setText(R.id.tv_2, item.getWin_type() == 0 ? "平局" : (item.getWin_type() == 1 ? "蓝方" : "红方"));
                helper.setTextColor(R.id.tv_2, ColorUtils.getColor(item.getWin_type() == 0 ? R.color.color_ffc000 : (item.getWin_type() == 1 ? R.color.color_408eeb : R.color.color_ff7466)));
                // The third column stacks the blue, red and draw counts on three lines.
                helper.setText(R.id.tv_3, String.format(Locale.CHINA, "蓝:%s\n红:%s\n平:%s", item.getBlue_num(), item.getRed_num(), item.getFlat_num()));
                helper.setText(R.id.tv_4, item.getNum());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        // Shown in place of rows whenever the adapter holds no data, for example when the first
        // page returns an empty list.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps pageIndex as the previous success left it and only marks the
                // response to be appended.
                AllMoraPersonalRecordListDialog.this.isRefresh = false;
                getProphesyGuessingRecordList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Initial load: page 1 in replace mode.
        refresh();
    }

    /**
     * Returns to page 1 in replace mode before requesting, so a pull-down discards every appended
     * page.
     */
    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        getProphesyGuessingRecordList();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_all_mora_personal_record_list_dialog;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 竞猜个人记录列表
     */
    private void getProphesyGuessingRecordList() {
        // Posts to prophesy_guessing/record with the page number sent as a string parameter.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "prophesy_guessing/record")
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<ProphesyGuessingRecordListModel>() {
                    @Override
                    public void onSuccess(ProphesyGuessingRecordListModel data) {
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            tv1.setText(String.format(Locale.CHINA, "今日总投入\n%s", data.getIn_coin()));
                            tv2.setText(String.format(Locale.CHINA, "今日总产出\n%s", data.getCoin_coin()));
                            listAdapter.setNewData(data.getList());
                            // Re-enables load-more in case an earlier page had marked the end of
                            // the data.
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(data.getList());
                        }
                        // Compares with the server's last page. With last = 3, loading page 3
                        // marks no more data, while loading page 2 only stops the load-more
                        // spinner.
                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Incremented after the comparison, so the check above uses the page that
                        // was just loaded.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure stops both indicators and marks no more data, so load-more
                        // stays off until a refresh calls resetNoMoreData.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

}
