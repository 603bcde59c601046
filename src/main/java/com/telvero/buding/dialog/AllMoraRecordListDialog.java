/*
 * Shows the list of guessing stages in a centered popup, three tiles per row, with each tile's
 * background chosen by that stage's outcome. onCreate binds the views, installs the adapter and
 * the grid, then requests the stage list once. The success callback replaces the adapter's data.
 * The request is made only from onCreate and has no paging or refresh.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.ProphesyGuessingStageListModel;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class AllMoraRecordListDialog extends CenterPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in onCreate; onSuccess writes its data into it.
     */
    private BaseQuickAdapter<ProphesyGuessingStageListModel.ListBean, BaseViewHolder> listAdapter;

    /**
     * Passed to ApiPostRequest as the request context; only the two-argument constructor sets it.
     */
    private RoomIndexActivity mActivity;

    public AllMoraRecordListDialog(@NonNull Context context) {
        super(context);
    }

    public AllMoraRecordListDialog(@NonNull Context context, RoomIndexActivity mActivity) {
        super(context);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        recyclerView.setAdapter(listAdapter = new BaseQuickAdapter<ProphesyGuessingStageListModel.ListBean, BaseViewHolder>(R.layout.item_all_mora_record_list) {
            @Override
            protected void convert(BaseViewHolder helper, ProphesyGuessingStageListModel.ListBean item) {
                // win_type 0, 1 and any other value each select their own background image, in the
                // same order as the draw, blue and red labels in the personal record list.
                helper.setBackgroundRes(R.id.tv_title, item.getWin_type() == 0 ? R.mipmap.ic_all_mora_icon_21 : (item.getWin_type() == 1 ? R.mipmap.ic_all_mora_icon_22 : R.mipmap.ic_all_mora_icon_23));
                // The label is the stage number followed by the "期" suffix, so stage 12 shows
                // "12期".
                helper.setText(R.id.tv_title, String.format(Locale.CHINA, "%s期", item.getStage()));
            }
        });
        // Three stage tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        getProphesyGuessingStageList();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_all_mora_record_list_dialog;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 竞猜期数列表
     */
    private void getProphesyGuessingStageList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "prophesy_guessing/stage_list"))
                .request(new ACallback<ProphesyGuessingStageListModel>() {
                    @Override
                    public void onSuccess(ProphesyGuessingStageListModel data) {
                        // setNewData replaces any rows already shown.
                        listAdapter.setNewData(data.getList());
                    }

                    // A failure leaves the list as it was, which is empty on first show.
                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

}
