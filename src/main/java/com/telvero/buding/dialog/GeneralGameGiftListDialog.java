/*
 * Centered popup that shows a list of reward models in a four-column grid, each cell giving the
 * reward's icon over a fixed ring background, its price and its name. The list and game type come
 * in through the three-argument constructor and are read once, when onCreate builds the adapter.
 * Tapping the close icon dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;

public class GeneralGameGiftListDialog extends CenterPopupView {

    private List<RewardListModel> list;
    private String gameType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;


    public GeneralGameGiftListDialog(Context context, List<RewardListModel> list, String gameType) {
        super(context);
        this.list = list;
        this.gameType = gameType;
    }

    public GeneralGameGiftListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must run before recyclerView is touched: it fills the @BindView fields and wires
        // the close click through the matching ViewBinding class.
        ButterKnife.bind(this);

        // Four cells per row, so ten rewards fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        // The adapter is backed by the list given to the constructor, and convert fills one cell
        // per reward as it is bound.
        recyclerView.setAdapter(new BaseQuickAdapter<RewardListModel, BaseViewHolder>(R.layout.item_general_game_gift_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, RewardListModel item) {
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_image), item.getIcon());
                // Every cell gets the same ring background behind its loaded icon.
                helper.setBackgroundRes(R.id.iv_image, R.mipmap.guangquan);
                // The price is shown as its plain string value, with no currency or number
                // formatting.
                helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
                helper.setText(R.id.tv_name, item.getName());
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        this.dismiss();
    }

    /**
     * The popup base inflates this layout as its content, and it must contain recycler_view and
     * iv_close for binding to succeed.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_general_game_gift_list_dialog;
    }
}
