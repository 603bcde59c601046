/*
 * Shows a centered popup with today's totals from an EggHistoryListModel and a three-column grid
 * of RewardListModel entries, themed by a game type string. The four-argument constructor stores
 * the model, list and type. onCreate then binds the views, applies the theme, fills the three
 * totals and attaches an adapter whose rows repeat the same theme test for each item. A click on
 * the close icon reaches onViewClicked, which dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class RotaryTableGiftListDialog extends CenterPopupView {

    private List<RewardListModel> list;
    private EggHistoryListModel model;
    /**
     * Selects the theme in onCreate and again in each row. It must be non-null, because a switch
     * on a null String throws NullPointerException.
     */
    private String gameType;

    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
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
     * Leaves list, model and gameType null, so onCreate would throw at the switch over gameType.
     * Only the four-argument constructor fills them.
     */
    public RotaryTableGiftListDialog(@NonNull Context context) {
        super(context);
    }

    public RotaryTableGiftListDialog(@NonNull Context context, EggHistoryListModel model, List<RewardListModel> list, String gameType) {
        super(context);
        this.list = list;
        this.model = model;
        this.gameType = gameType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the @BindView fields from the inflated layout. Every later line in onCreate uses
        // those fields, so this must run first.
        ButterKnife.bind(this);
        // "sdcdj" and "cjdzp" share the _1_ image set and color_813fe1, and "xydzp" uses the _2_
        // set and color_3e57f0. Any other value keeps whatever the layout declares.
        switch (gameType) {
            case "sdcdj":
            case "cjdzp":
                viewBg1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_1_6);
                ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_1_11);
                view1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_1_8);
                tv1.setTextColor(ColorUtils.getColor(R.color.color_813fe1));
                tv2.setTextColor(ColorUtils.getColor(R.color.color_813fe1));
                tv3.setTextColor(ColorUtils.getColor(R.color.color_813fe1));
                break;
            case "xydzp":
                viewBg1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_2_6);
                ivClose.setImageResource(R.mipmap.ic_rotary_table_icon_2_11);
                view1.setBackgroundResource(R.mipmap.ic_rotary_table_bg_2_8);
                tv1.setTextColor(ColorUtils.getColor(R.color.color_3e57f0));
                tv2.setTextColor(ColorUtils.getColor(R.color.color_3e57f0));
                tv3.setTextColor(ColorUtils.getColor(R.color.color_3e57f0));
                break;
            default:
                break;
        }
        // Each total is a label, a line break and then the value. %s prints a null value as the
        // text null.
        tv1.setText(String.format(Locale.CHINA, "今日消耗\n%s", model.getToday_in_coin()));
        tv2.setText(String.format(Locale.CHINA, "今日产出\n%s", model.getToday_out_coin()));
        tv3.setText(String.format(Locale.CHINA, "今日爆率\n%s", model.getToday_per()));
        // Three columns, so seven rewards, for example, fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new BaseQuickAdapter<RewardListModel, BaseViewHolder>(R.layout.item_general_game_gift_list, list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, RewardListModel item) {
                ImageUtils.displayImage(helper.getView(R.id.iv_image), item.getIcon());
                // The price gets the wallet icon at its start. The zeros leave the other three
                // sides without a drawable.
                helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
                ((TextView) helper.getView(R.id.tv_price)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wallet_gold_3, 0,
                        0, 0);
                // Repeats the dialog's theme choice for each row from the same gameType field, so
                // name and price colors match the header totals.
                switch (gameType) {
                    case "sdcdj":
                    case "cjdzp":
                        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_813fe1));
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_813fe1));
                        break;
                    case "xydzp":
                        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_3e57f0));
                        helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_3e57f0));
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.tv_name, item.getName());
            }
        });
    }

    /**
     * Wired to iv_close by the binding class, and closes the popup.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_rotary_table_gift_list_dialog;
    }
}
