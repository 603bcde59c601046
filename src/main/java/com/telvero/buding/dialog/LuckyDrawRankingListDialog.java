/*
 * Shows a centered popup listing the lottery luck ranking: each row has an avatar, a nickname, a
 * time and a count. The list starts empty and shows the shared empty view until the
 * "lottery/luck_rank" request fills it.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.LotteryRankListModel;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;
import java.util.Locale;

public class LuckyDrawRankingListDialog extends CenterPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept so that the network callback can replace the rows after the popup is built.
     */
    private BaseQuickAdapter<LotteryRankListModel, BaseViewHolder> listAdapter;

    private RoomIndexActivity activity;

    public LuckyDrawRankingListDialog(Context context) {
        super(context);
    }

    public LuckyDrawRankingListDialog(Context context, RoomIndexActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lucky_draw_ranking_list_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The adapter starts with no data; each row shows its count as "x" followed by the number
        // and a trailing space.
        recyclerView.setAdapter(listAdapter = new BaseQuickAdapter<LotteryRankListModel, BaseViewHolder>(R.layout.item_lucky_draw_ranking_list) {

            @Override
            protected void convert(BaseViewHolder helper, LotteryRankListModel item) {
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s ", item.getNumber()));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter is tied to this RecyclerView before the empty view is set, and that empty
        // view stays visible while the list has no rows.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
        getLotteryRankList();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * On success the returned list replaces all rows; on failure the empty view remains.
     */
    private void getLotteryRankList() {
        ViseHttp.BASE(new ApiPostRequest(activity, "lottery/luck_rank")
                .addHeader("App-Api-Version", "1001"))
                .request(new ACallback<List<LotteryRankListModel>>() {
                    @Override
                    public void onSuccess(List<LotteryRankListModel> data) {
                        listAdapter.setNewData(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }
}
