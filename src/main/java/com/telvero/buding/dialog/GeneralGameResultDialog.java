/*
 * Shows the rewards from one game round in a three-column grid, with a line giving the total
 * coins. The background, the buttons and the text colours change by game type, where "mh" and "nd"
 * are the only styled values. The constructor only stores its arguments. onCreate inflates the
 * layout, binds the views, sizes the background by the number of rewards and fills the grid. Close
 * dismisses the dialog, while continue starts another lottery on the owning fragment and then
 * dismisses.
 */
package com.telvero.buding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.ui.room.GeneralGameFragment;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;
import java.util.Locale;

public class GeneralGameResultDialog extends Dialog {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_continue)
    ImageView ivContinue;

    /**
     * Must not be null, because onCreate and the adapter call equals on it. Any value other than
     * "mh" or "nd" leaves the layout's default styling.
     */
    private String gameType;
    /**
     * Shown unchanged. With coin "120", the total line reads 共计120金币.
     */
    private String coin;
    private List<RewardListModel> list;
    private GeneralGameFragment generalGameFragment;

    public GeneralGameResultDialog(Context context, List<RewardListModel> list, String gameType,String coin
            ,GeneralGameFragment generalGameFragment) {
        super(context, R.style.CustomDialog);
        this.list = list;
        this.gameType = gameType;
        this.coin = coin;
        this.generalGameFragment = generalGameFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_general_game_result_dialog);
        // Must come after setContentView, because the binding searches the window's decor view for
        // the ids.
        ButterKnife.bind(this);
        tvTotalPrice.setText(String.format(Locale.CHINA, "共计%s金币", coin));

        // The cast requires viewBg1's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBg1.getLayoutParams();

        if (gameType.equals("mh")) {
            // More than three rewards fill more than one row of the three-column grid. Four
            // rewards give a 555dp background, while three or fewer give 280dp with a smaller
            // image.
            if (list.size() > 3) {
                layoutParams.height = SizeUtils.dp2px(555);
                viewBg1.setBackgroundResource(R.mipmap.ic_mh_bg_8);
            } else {
                layoutParams.height = SizeUtils.dp2px(280);
                viewBg1.setBackgroundResource(R.mipmap.ic_mh_bg_9);
            }
            ivClose.setImageResource(R.mipmap.ic_mh_icon_11);
            ivContinue.setImageResource(R.mipmap.ic_mh_icon_14);
            tvTotalPrice.setTextColor(ColorUtils.getColor(R.color.color_fb558b));
        } else if (gameType.equals("nd")) {
            if (list.size() > 3) {
                layoutParams.height = SizeUtils.dp2px(555);
                viewBg1.setBackgroundResource(R.mipmap.ic_nd_bg_9);
            } else {
                layoutParams.height = SizeUtils.dp2px(280);
                viewBg1.setBackgroundResource(R.mipmap.ic_nd_bg_10);
            }
            ivClose.setImageResource(R.mipmap.ic_nd_icon_11);
            ivContinue.setImageResource(R.mipmap.ic_nd_icon_14);
            tvTotalPrice.setTextColor(ColorUtils.getColor(R.color.white));

        }

        // Setting the params again applies the changed height and requests a new layout.
        viewBg1.setLayoutParams(layoutParams);

        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<RewardListModel, BaseViewHolder>(R.layout.item_general_game_result, list) {
            @Override
            protected void convert(BaseViewHolder helper, RewardListModel item) {
                // "nd" uses white text. Every other type uses the pink color_fb558b.
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(gameType.equals("nd") ? R.color.white:R.color.color_fb558b));
                helper.setTextColor(R.id.tv_price, ColorUtils.getColor(gameType.equals("nd")? R.color.white:R.color.color_fb558b));

                // For "mh" or "nd", exactly one count label is visible. For any other type, both
                // are hidden.
                helper.setVisible(R.id.tv_num_1, gameType.equals("mh"));
                helper.setVisible(R.id.tv_num_2, gameType.equals("nd"));

                // A resource id of 0 clears the image background on types other than "nd", so a
                // recycled row keeps no old background.
                helper.setBackgroundRes(R.id.iv_image, gameType.equals("nd") ? R.mipmap.ic_nd_bg_7 : 0);

                TextView tvPrice = helper.getView(R.id.tv_price);
                // Types other than "nd" show a gold icon before the price. "nd" shows no icon and
                // adds a unit suffix to the text instead.
                tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(gameType.equals("nd")?0:R.mipmap.ic_wallet_gold_3, 0, 0, 0);

                // A price of 50 shows as 50金币 for "nd" and as plain 50 for other types.
                helper.setText(R.id.tv_price, gameType.equals("nd")?String.format(Locale.CHINA, "%s金币", item.getPrice()):String.valueOf(item.getPrice()));

                // Only reward_type "2" adds the day count followed by 天 to the name. The string is
                // compared first, so a null type takes the else branch.
                if ("2".equals(item.getReward_type())){
                    helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s%s天", item.getName(),item.getDay()));
                }else {
                    helper.setText(R.id.tv_name, item.getName());
                }

                // Both labels get the same text, such as x3 for number 3. Visibility decides which
                // one is seen.
                helper.setText(R.id.tv_num_1, String.format(Locale.CHINA, "x%s", item.getNumber()));
                helper.setText(R.id.tv_num_2, String.format(Locale.CHINA, "x%s", item.getNumber()));

                // key_id 999 shows a bundled open-box image instead of loading the item's icon.
                if (item.getKey_id() == 999){
                    helper.setImageResource(R.id.iv_image, R.mipmap.ic_treasure_box_open);
                }else {
                    ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                }
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        // Three columns, which matches the more-than-three threshold used for the background
        // height.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
    }


    @OnClick({R.id.iv_close, R.id.iv_continue})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_continue:
                // Asks the fragment for the next lottery before closing this dialog.
                generalGameFragment.startLottery();
                dismiss();
                break;
        }
    }
}
