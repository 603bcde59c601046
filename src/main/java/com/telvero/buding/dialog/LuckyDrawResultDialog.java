/*
 * Shows the rewards won in a lottery round as a grid inside a centred popup, with a close icon and
 * a continue icon. The reward list and the LuckyDrawDialog that opened this popup arrive through
 * the three-argument constructor. onCreate binds the views, attaches the adapter, then sizes the
 * grid from the list length. Continue asks that LuckyDrawDialog to start another lottery before
 * dismissing, so the continue path depends on the three-argument constructor.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LuckyDrawResultDialog extends CenterPopupView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts as an empty list, so a dialog built with only a context renders an empty grid and
     * takes the final sizing branch.
     */
    private List<RewardListModel> list = new ArrayList<>();
    private LuckyDrawDialog luckyDrawDialog;

    public LuckyDrawResultDialog(@NonNull Context context) {
        super(context);
    }

    public LuckyDrawResultDialog(@NonNull Context context, List<RewardListModel> list, LuckyDrawDialog luckyDrawDialog) {
        super(context);
        this.list = list;
        this.luckyDrawDialog = luckyDrawDialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        recyclerView.setAdapter(new BaseQuickAdapter<RewardListModel, BaseViewHolder>(R.layout.item_lucky_draw_result, list) {
            @Override
            protected void convert(BaseViewHolder helper, RewardListModel item) {

                // Key id 999 selects the first selected background here and the open treasure-box
                // image below. Any other id uses the second background and loads the item's icon.
                helper.setImageResource(R.id.iv_image_bg, item.getKey_id() == 999 ? R.mipmap.ic_lucky_draw_bg_selected_1 : R.mipmap.ic_lucky_draw_bg_selected_2);
                // Reward type is compared as the string 2, and those rewards add the day count and
                // a day unit after the name.
                if ("2".equals(item.getReward_type())) {
                    helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s%s天", item.getName(), item.getDay()));
                } else {
                    helper.setText(R.id.tv_name, item.getName());
                }

                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s", item.getNumber()));
                helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
                if (item.getKey_id() == 999) {
                    helper.setImageResource(R.id.iv_image,R.mipmap.ic_treasure_box_open);
                } else {
                    ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                }
            }
        });
        // The grid shape follows the count. One to three rewards get that many columns at 95dp
        // each, so 3 rewards give 285dp. Four rewards get 4 columns at 150dp height. More than
        // eight get 320dp height. Zero and five to eight get 260dp height. Every case from four
        // onward uses 4 columns.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        if (list.size() == 1) {
            layoutParams.width = SizeUtils.dp2px(95);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        } else if (list.size() == 2) {
            layoutParams.width = SizeUtils.dp2px(95 * 2);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else if (list.size() == 3) {
            layoutParams.width = SizeUtils.dp2px(95 * 3);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else if (list.size() == 4) {
            layoutParams.height = SizeUtils.dp2px(75 * 2);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else if (list.size() > 8) {
            layoutParams.height = SizeUtils.dp2px(80 * 4);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        } else {
            layoutParams.height = SizeUtils.dp2px(65 * 4);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        // Reapplies the changed params so the new width or height takes effect.
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setHasFixedSize(true);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lucky_draw_result_dialog;
    }


    @OnClick({R.id.iv_close, R.id.iv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_continue:
                luckyDrawDialog.startLottery();
                dismiss();
                break;
        }
    }
}
