/*
 * Centered popup showing a player's draw history for one game, with three summary figures at the
 * top and a vertical list of past rewards below. One EggHistoryListModel supplies both: its today
 * values feed the summary and its list feeds the rows. gameType drives two switches, one in
 * onCreate for the panel images and header text colors and one in each row's convert for row text
 * colors, so a new game type needs a case in each. Tapping the close icon dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class GeneralGameRecordListDialog extends CenterPopupView {

    private EggHistoryListModel model;
    private String gameType;

    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public GeneralGameRecordListDialog(Context context, EggHistoryListModel model, String gameType) {
        super(context);
        this.model = model;
        this.gameType = gameType;
    }

    public GeneralGameRecordListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first, since everything below writes to the bound views.
        ButterKnife.bind(this);

        // "mh" gives accent-colored figures with dark titles, "nd" makes all six texts white, and
        // "sdcdj" makes all six dark. Any other value keeps the layout's defaults.
        switch (gameType) {
            case "mh": {
                viewBg1.setBackgroundResource(R.mipmap.ic_mh_bg_4);
                ivClose.setImageResource(R.mipmap.ic_mh_icon_11);
                view1.setBackgroundResource(R.mipmap.ic_mh_bg_5);
                tv1.setTextColor(ColorUtils.getColor(R.color.color_eb3571));
                tv2.setTextColor(ColorUtils.getColor(R.color.color_eb3571));
                tv3.setTextColor(ColorUtils.getColor(R.color.color_eb3571));
                tvTitle1.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tvTitle2.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tvTitle3.setTextColor(ColorUtils.getColor(R.color.color_141414));
                break;
            }
            case "nd": {
                viewBg1.setBackgroundResource(R.mipmap.ic_nd_bg_4);
                ivClose.setImageResource(R.mipmap.ic_nd_icon_11);
                view1.setBackgroundResource(R.mipmap.ic_nd_bg_5);
                tv1.setTextColor(ColorUtils.getColor(R.color.white));
                tv2.setTextColor(ColorUtils.getColor(R.color.white));
                tv3.setTextColor(ColorUtils.getColor(R.color.white));
                tvTitle1.setTextColor(ColorUtils.getColor(R.color.white));
                tvTitle2.setTextColor(ColorUtils.getColor(R.color.white));
                tvTitle3.setTextColor(ColorUtils.getColor(R.color.white));
                break;
            }
            case "sdcdj": {
                viewBg1.setBackgroundResource(R.mipmap.ic_sd_bg_4);
                ivClose.setImageResource(R.mipmap.ic_sd_icon_11);
                view1.setBackgroundResource(R.mipmap.ic_sd_bg_5);
                tv1.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tv2.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tv3.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tvTitle1.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tvTitle2.setTextColor(ColorUtils.getColor(R.color.color_141414));
                tvTitle3.setTextColor(ColorUtils.getColor(R.color.color_141414));
                break;
            }
        }

        // Each label sits on its own line above its value, so a value of 350 shows as the label, a
        // line break, then 350. The values are inserted through %s exactly as the model returns
        // them, with no number formatting here.
        tv1.setText(String.format(Locale.CHINA, "今日消耗\n%s", model.getToday_in_coin()));
        tv2.setText(String.format(Locale.CHINA, "今日产出\n%s", model.getToday_out_coin()));
        tv3.setText(String.format(Locale.CHINA, "今日爆率\n%s", model.getToday_per()));

        // Rows are backed by the model's list as it stands when onCreate runs.
        recyclerView.setAdapter(new BaseQuickAdapter<EggHistoryListModel.ListBean, BaseViewHolder>(R.layout.item_lucky_draw_record_list, model.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, EggHistoryListModel.ListBean item) {
                helper.setText(R.id.tv_time, item.getCreated_at());

                // Type 2 entries append the day count and 天 to the reward name, so a name R with
                // day 7 reads R7天. Every other type shows the name alone.
                if (item.getType() == 2) {
                    helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s%s天", item.getReward_name(), item.getDay()));
                } else {
                    helper.setText(R.id.tv_name, item.getReward_name());
                }

                // A count of 3 shows as x3.
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s", item.getNumber()));

                // "mh" and "sdcdj" share dark row text and "nd" uses white. These colors are set
                // on every bind together with the texts, while other types keep the item layout's
                // colors.
                switch (gameType) {
                    case "mh":
                    case "sdcdj": {
                        helper.setTextColor(R.id.tv_time, ColorUtils.getColor(R.color.color_141414));
                        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_141414));
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.color_141414));
                        break;
                    }
                    case "nd": {
                        helper.setTextColor(R.id.tv_time, ColorUtils.getColor(R.color.white));
                        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.white));
                        helper.setTextColor(R.id.tv_num, ColorUtils.getColor(R.color.white));
                        break;
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        this.dismiss();
    }

    /**
     * The popup base inflates this layout, and every id bound above must be in it or binding in
     * onCreate throws.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_record_list_dialog;
    }

}
