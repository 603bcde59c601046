/*
 * Shows a centered popup with today's totals and a vertical list of draw records, both taken from
 * one EggHistoryListModel and themed by a type string. onCreate binds the views and applies the
 * theme to the background, close icon and totals. It sets the fixed color_141414 on the titles and
 * rows and attaches an adapter over model.getList(). Each row shows time, reward name and count,
 * and records of type 2 also get a day count.
 */
package com.telvero.buding.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.telvero.buding.model.EggHistoryListModel;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class RotaryTableRecordListDialog extends CenterPopupView {

    private EggHistoryListModel model;
    private String type;

    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The only constructor that sets model. onCreate dereferences model, so using the one-argument
     * constructor below would make it throw NullPointerException.
     */
    public RotaryTableRecordListDialog(@NonNull Context context, EggHistoryListModel model, String type) {
        super(context);
        this.model = model;
        this.type = type;
    }

    public RotaryTableRecordListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // "cjdzp" and "sdcdj" take the _1_ images and color_813fe1. Any other type, null included,
        // takes the _2_ images and color_3e57f0.
        if ("cjdzp".equals(type) || "sdcdj".equals(type)) {
            viewBg1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_1_4);
            ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_1_11);
            view1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_1_8);
            tv1.setTextColor(ColorUtils.getColor(R.color.color_813fe1));
            tv2.setTextColor(ColorUtils.getColor(R.color.color_813fe1));
            tv3.setTextColor(ColorUtils.getColor(R.color.color_813fe1));
        } else {
            viewBg1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_2_4);
            ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_2_11);
            view1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_2_8);
            tv1.setTextColor(ColorUtils.getColor(R.color.color_3e57f0));
            tv2.setTextColor(ColorUtils.getColor(R.color.color_3e57f0));
            tv3.setTextColor(ColorUtils.getColor(R.color.color_3e57f0));
        }
        // The titles keep color_141414 whatever the type.
        tvTitle1.setTextColor(ColorUtils.getColor(R.color.color_141414));
        tvTitle2.setTextColor(ColorUtils.getColor(R.color.color_141414));
        tvTitle3.setTextColor(ColorUtils.getColor(R.color.color_141414));
        // Each total is a label, a newline and then the value. A null value prints as null.
        tv1.setText(String.format(Locale.CHINA, "今日消耗\n%s", model.getToday_in_coin()));
        tv2.setText(String.format(Locale.CHINA, "今日产出\n%s", model.getToday_out_coin()));
        tv3.setText(String.format(Locale.CHINA, "今日爆率\n%s", model.getToday_per()));
        recyclerView.setAdapter(new BaseQuickAdapter<EggHistoryListModel.ListBean, BaseViewHolder>(R.layout.item_lucky_draw_record_list,
                model.getList()) {

            @Override
            protected void convert(BaseViewHolder helper, EggHistoryListModel.ListBean item) {
                helper.setText(R.id.tv_time, item.getCreated_at());
                // Type 2 records append the day count and 天 to the reward name, so name Card with
                // day 7 shows Card7天. Other types show the name alone.
                if (item.getType() == 2) {
                    helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s%s天", item.getReward_name(), item.getDay()));
                } else {
                    helper.setText(R.id.tv_name, item.getReward_name());
                }
                // The count gets an x prefix, so 3 becomes x3.
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s", item.getNumber()));

                // Row text color is fixed and does not follow type, unlike the header totals.
                helper.setTextColor(R.id.tv_time, ColorUtils.getColor(R.color.color_141414));
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_141414));
                helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_141414));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_record_list_dialog;
    }
}
