/*
 * Centered popup listing ranking entries vertically, each row giving an avatar icon, nickname,
 * time and a count written as "x" and the number. gameType is read in two places: once in onCreate
 * for the header background and close icon, and again in every row's convert for the divider
 * image. Adding a game type therefore needs a case in both switches. When the list has no items,
 * the adapter shows an empty view instead of rows, and tapping the close icon dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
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
import com.telvero.buding.model.EggLuckRankListModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;
import java.util.Locale;

public class GeneralGameRankingListDialog extends CenterPopupView {

    private List<EggLuckRankListModel> list;
    private String gameType;

    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public GeneralGameRankingListDialog(Context context) {
        super(context);
    }

    public GeneralGameRankingListDialog(Context context, List<EggLuckRankListModel> list, String gameType) {
        super(context);
        this.list = list;
        this.gameType = gameType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // Unmatched game types keep the layout's default background and close icon.
        switch (gameType) {
            case "mh": {
                viewBg1.setBackgroundResource(R.mipmap.ic_mh_bg_7);
                ivClose.setImageResource(R.mipmap.ic_mh_icon_11);
                break;
            }
            case "nd": {
                viewBg1.setBackgroundResource(R.mipmap.ic_nd_bg_8);
                ivClose.setImageResource(R.mipmap.ic_nd_icon_11);
                break;
            }
            case "sdcdj": {
                viewBg1.setBackgroundResource(R.mipmap.ic_sd_bg_8);
                ivClose.setImageResource(R.mipmap.ic_sd_icon_11);
                break;
            }
        }

        // convert runs each time a row is bound, so the divider switch inside it is checked again
        // for every row shown.
        BaseQuickAdapter<EggLuckRankListModel, BaseViewHolder> adapter = new BaseQuickAdapter<EggLuckRankListModel, BaseViewHolder>(R.layout.item_general_game_ranking_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, EggLuckRankListModel item) {
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, item.getTime());
                // A number of 12 renders as "x12 ", keeping the trailing space from the format.
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s ", item.getNumber()));

                // This uses the same three keys as the header switch, and an unmatched type leaves
                // the divider as the item layout defines it.
                switch (gameType) {
                    case "mh": {
                        helper.setBackgroundRes(R.id.view_line, R.mipmap.ic_mh_icon_13);
                        break;
                    }
                    case "nd": {
                        helper.setBackgroundRes(R.id.view_line, R.mipmap.ic_nd_icon_13);
                        break;
                    }
                    case "sdcdj": {
                        helper.setBackgroundRes(R.id.view_line, R.mipmap.ic_sd_icon_13);
                        break;
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // bindToRecyclerView links the adapter to this RecyclerView so that adapter features
        // needing the host view can reach it.
        adapter.bindToRecyclerView(recyclerView);
        // With an empty list the adapter shows this placeholder view in place of rows.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        this.dismiss();
    }

    /**
     * The popup base inflates this layout, which must contain view_bg_1, iv_close and
     * recycler_view for binding to work.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_ranking_list_dialog;
    }

}
