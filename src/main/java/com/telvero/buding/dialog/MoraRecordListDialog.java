/*
 * Shows a paged list of guessing-game records in a centered popup. onCreate binds the views,
 * installs an adapter that renders each record as a win, draw or loss seen from one of two sides,
 * and starts the first load through refresh. Pull-to-refresh and load-more both end in
 * getGuessingHistoryList, which posts the page number to "guessing/record". pageIndex and
 * isRefresh are the shared state that tells the callback whether to replace or append and which
 * page comes next. The activity given to the two-argument constructor is read both by the adapter
 * and by the request.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.GuessingHistoryListModel;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class MoraRecordListDialog extends CenterPopupView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<GuessingHistoryListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Supplies roomDetailModel, whose user id decides which side of each record is rendered, and
     * is the request's first argument; only the two-argument constructor sets it.
     */
    private RoomIndexActivity mActivity;
    // 页码
    private int pageIndex = 1;
    /**
     * True while the pending request came from refresh, so onSuccess replaces the list and clears
     * the no-more-data state; onLoadMore sets it false so the result is appended instead.
     */
    private boolean isRefresh = true;

    public MoraRecordListDialog(Context context) {
        super(context);
    }

    public MoraRecordListDialog(Context context, RoomIndexActivity activity) {
        super(context);
        mActivity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_mora_record_list_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        recyclerView.setAdapter(listAdapter = new BaseQuickAdapter<GuessingHistoryListModel.ListBean,
                BaseViewHolder>(R.layout.item_mora_record_list) {
            @Override
            protected void convert(BaseViewHolder helper, GuessingHistoryListModel.ListBean item) {
                helper.setText(R.id.tv_time, item.getCreated_at());

                // When the record's user_id matches the room detail user id, the row uses
                // user_type for the icon and treats win_type 1 as a win; otherwise it uses
                // obj_user_type and treats win_type 2 as a win. In both branches win_type 0 is a
                // draw and every other value is a loss.
                if (item.getUser_id() == mActivity.roomDetailModel.getUser_info().getUser_id()) {
                    helper.setImageResource(R.id.iv_1, item.getUser_type() == 0
                            ? R.mipmap.ic_mora_icon_4 : item.getUser_type() == 1
                            ? R.mipmap.ic_mora_icon_6 : R.mipmap.ic_mora_icon_5);
                    if (item.getWin_type() == 1) {
                        helper.setText(R.id.tv_2, "赢了");
                        // A win shows win_num with a plus sign, while a loss shows num with a
                        // minus sign, so the two amounts come from different fields.
                        helper.setText(R.id.tv_num, String.format(Locale.CHINA, "+%s金币", item.getWin_num()));
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_ffc000));
                    } else if (item.getWin_type() == 0) {
                        helper.setText(R.id.tv_2, "平局");
                        helper.setText(R.id.tv_num, "本金原路返回");
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_848484));
                    } else {
                        helper.setText(R.id.tv_2, "输了");
                        helper.setText(R.id.tv_num, String.format(Locale.CHINA, "-%s金币", item.getNum()));
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_ff7466));
                    }
                } else {
                    helper.setImageResource(R.id.iv_1, item.getObj_user_type() == 0
                            ? R.mipmap.ic_mora_icon_4 : item.getObj_user_type() == 1
                            ? R.mipmap.ic_mora_icon_6 : R.mipmap.ic_mora_icon_5);
                    if (item.getWin_type() == 2) {
                        helper.setText(R.id.tv_2, "赢了");
                        helper.setText(R.id.tv_num, String.format(Locale.CHINA, "+%s金币", item.getWin_num()));
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_ffc000));
                    } else if (item.getWin_type() == 0) {
                        helper.setText(R.id.tv_2, "平局");
                        helper.setText(R.id.tv_num, "本金原路返回");
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_848484));
                    } else {
                        helper.setText(R.id.tv_2, "输了");
                        helper.setText(R.id.tv_num, String.format(Locale.CHINA, "-%s金币", item.getNum()));
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_ff7466));
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is left as the last success advanced it, so this asks for the page
                // after the last one loaded.
                isRefresh = false;
                getGuessingHistoryList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        refresh();
    }

    /**
     * Resets to page 1 and marks the request as a refresh; used both for the first load and for
     * pull-to-refresh.
     */
    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        getGuessingHistoryList();
    }

    /**
     * 获取竞猜记录
     */
    private void getGuessingHistoryList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guessing/record")
                .addParam("page", String.valueOf(pageIndex)))
                .request(new ACallback<GuessingHistoryListModel>() {
                    public void onSuccess(GuessingHistoryListModel model) {
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            listAdapter.setNewData(model.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            listAdapter.addData(model.getList());
                        }
                        // pageIndex still holds the page just fetched here, so with a last page of
                        // 3 the third successful call stops load-more, and pageIndex then moves on
                        // to 4.
                        if (pageIndex >= model.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // Advanced only on success, so a failed load-more asks for the same page
                        // again next time.
                        pageIndex++;
                    }

                    public void onFail(int errCode, String errMsg) {
                        // Closes both indicators and marks no more data, so load-more stays off
                        // after a failure until a later successful refresh calls resetNoMoreData.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }
}
