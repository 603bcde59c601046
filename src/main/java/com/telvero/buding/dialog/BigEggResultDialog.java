/*
 * Shows one reward in a centered popup: its image, name and price, filled in onCreate from the
 * RewardListModel passed to the constructor. The close button dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.RewardListModel;
import com.telvero.buding.utils.ImageUtils;

public class BigEggResultDialog extends CenterPopupView {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Read in onCreate; only the two-argument constructor sets it.
     */
    private RewardListModel rewardListModel;
    public BasePopupView xpopup;

    public BigEggResultDialog(@NonNull Context context, RewardListModel rewardListModel) {
        super(context);
        this.rewardListModel = rewardListModel;
    }

    public BigEggResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Loads the image from the reward's icon value through ImageUtils.
        ImageUtils.displayImage(ivImage, rewardListModel.getIcon());
        tvName.setText(rewardListModel.getName());
        // String.valueOf shows the price as a plain value with no currency or number formatting.
        tvPrice.setText(String.valueOf(rewardListModel.getPrice()));
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        // Switches on the clicked view's id; the close id is the only case handled.
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_big_egg_result_dialog;
    }

}
