/*
 * Shows a centered popup listing EggLuckRankListModel entries in a vertical list, themed by a type
 * string. onCreate binds the views and sets the background and close icon. It then builds an
 * adapter whose rows show an icon, nickname, time and count plus a themed divider, and adds an
 * empty view for when the list has no rows. The close icon dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

@SuppressLint("ViewConstructor")
public class RotaryTableRankingListDialog extends CenterPopupView {

    private List<EggLuckRankListModel> list;
    private String type;


    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public RotaryTableRankingListDialog(@NonNull Context context) {
        super(context);
    }

    public RotaryTableRankingListDialog(@NonNull Context context, List<EggLuckRankListModel> list, String type) {
        super(context);
        this.list = list;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Only "cjdzp" and "sdcdj" get the _1_ images. Other values get the _2_ images, including
        // the null left by the one-argument constructor.
        if ("cjdzp".equals(type) || "sdcdj".equals(type)) {
            viewBg1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_1_5);
            ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_1_11);
        } else {
            viewBg1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_2_5);
            ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_2_11);
        }
        BaseQuickAdapter<EggLuckRankListModel, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<EggLuckRankListModel, BaseViewHolder>(R.layout.item_general_game_ranking_list,
                list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, EggLuckRankListModel item) {
                ImageUtils.displayImage(helper.getView(R.id.iv_image), item.getIcon());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, item.getTime());
                // The count gets an x prefix and a trailing space, so 5 becomes "x5 ".
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s ", item.getNumber()));
                // Uses the same type test as the header, so each row's divider matches the
                // dialog's theme.
                helper.setBackgroundRes(R.id.view_line, "cjdzp".equals(type) || "sdcdj".equals(type) ? R.mipmap.ic_rotary_table_icon_1_13 :
                        R.mipmap.ic_rotary_table_icon_2_13);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // Links the adapter to recyclerView. The empty view set next is built from the same
        // recyclerView and is shown while list has no rows.
        baseQuickAdapter.bindToRecyclerView(recyclerView);
        baseQuickAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_ranking_list_dialog;
    }

}
