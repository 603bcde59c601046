/*
 * Shows one noble grade from the NobleListModel given to newInstance: an SVGA effect, a
 * three-column grid of privileges and, when status is 1, a progress block. The model travels
 * through the fragment arguments as a Parcelable and is read back in getArgument, so initData
 * needs getArgument to have run first and the model to be present. The current field chooses
 * between a reached state, a partial progress bar and a second layout showing the grade's coin
 * cost. Both recharge buttons open the wallet route through LoginNavigationCallbackImpl.
 */
package com.telvero.buding.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseFragment;
import com.telvero.buding.model.NobleListModel;
import com.telvero.buding.model.TextProcessingModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class NobleFragment extends BaseFragment {

    @BindView(R.id.svga_image_view)
    SVGAImageView svgaImageView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.tv_text_2)
    TextView tvText2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress_bar)
    TextView tvProgressBar;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.tv_progress_bar_1)
    TextView tvProgressBar1;
    @BindView(R.id.tv_progress_bar_2)
    TextView tvProgressBar2;
    @BindView(R.id.cl_layout_1)
    ConstraintLayout clLayout1;
    @BindView(R.id.tv_text_3)
    TextView tvText3;
    @BindView(R.id.tv_text_4)
    TextView tvText4;
    @BindView(R.id.cl_layout_2)
    ConstraintLayout clLayout2;

    /**
     * Null until getArgument reads the "model" argument, and it stays null for a fragment built
     * without arguments.
     */
    private NobleListModel model;

    public static NobleFragment newInstance(NobleListModel model){
        NobleFragment fragment = new NobleFragment();
        Bundle bundle = new Bundle();
        // Storing the model in the arguments lets a recreated fragment read it back in
        // getArgument.
        bundle.putParcelable("model",model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArgument() {
        super.getArgument();
        if (getArguments() == null) {
            return;
        }
        model = getArguments().getParcelable("model");
    }

    @Override
    protected void initData() {
        initAdapter();
        // The effect plays before the status check, so it shows whatever the status is.
        SVGAParserUtils.playUrl(mContext,svgaImageView,model.getEffect(),null);

        // A status other than 1 leaves the progress views as the layout defines them;
        // NobleActivity builds this fragment only for status 1.
        if (model.getStatus()==1){
            // Earned coins are capped at the grade's exp, so uexp 150 with exp 120 shows 120; the
            // number is passed separately so TextProcessing can style it at size 13.
            tvProgressBar1.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA,"%s金币", Math.min(model.getUexp(), model.getExp())), String.valueOf(Math.min(model.getUexp(), model.getExp())),
                    13, 0,true));
            tvProgressBar2.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA,"%s金币", model.getExp()), String.valueOf(model.getExp()),
                    13, 0,true));
            // current 1 means the grade is reached, 0 means it is in progress, and any other value
            // switches to the second layout.
            if (model.getCurrent()==1){
                clLayout1.setVisibility(View.VISIBLE);
                clLayout2.setVisibility(View.GONE);
                tvText1.setText("已达成当前等级");
                // A fixed max and progress of 100 fill the bar whatever uexp is.
                progressBar.setMax(100);
                progressBar.setProgress(100);
                tvProgressBar.setText("100" + "%");
                tvText2.setText("当前贵族已达成");
            } else if (model.getCurrent()==0){
                clLayout1.setVisibility(View.VISIBLE);
                clLayout2.setVisibility(View.GONE);
                tvText1.setText("未达成当前等级");
                // With max set to exp and progress set to uexp, 30 of 120 fills a quarter of the
                // bar; Android's ProgressBar clamps progress above max.
                progressBar.setMax(model.getExp());
                progressBar.setProgress(model.getUexp());
                // The percent text passes uexp and exp through BigDecimalUtil.div with scale 2,
                // then mul by "100" with scale 0, then appends the percent sign.
                tvProgressBar.setText(String.format(Locale.CHINA,"%s%s",BigDecimalUtil.mul(BigDecimalUtil.div(model.getUexp(),model.getExp(),2),"100",0),"%"));
                // The coins still needed are exp minus uexp, for example 120 − 30 = 90, and that
                // number is highlighted in color_fdd3aa at size 12.
                tvText2.setText(TextProcessing.setText(String.format(Locale.CHINA,"升至当前贵族还需消费 %s 金币",model.getExp()-model.getUexp()),
                        new TextProcessingModel(String.valueOf(model.getExp()-model.getUexp()), 12, R.color.color_fdd3aa,false,false)));
            }else {
                // Here the first block is hidden and the grade's full cost is shown large at size
                // 28, with the same remaining-coins line as the in-progress case.
                clLayout1.setVisibility(View.GONE);
                clLayout2.setVisibility(View.VISIBLE);
                tvText3.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA,"%s金币", model.getExp()), String.valueOf(model.getExp()),
                        28, 0,true));
                tvText4.setText(TextProcessing.setText(String.format(Locale.CHINA,"升至当前贵族还需消费 %s 金币",model.getExp()-model.getUexp()),
                        new TextProcessingModel(String.valueOf(model.getExp()-model.getUexp()), 12, R.color.color_fdd3aa,false,false)));
            }
        }
    }

    private void initAdapter(){
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        // The grid is filled from the model's privilege list, and each item is lit or dimmed by
        // whether its id is in privilege_id.
        recyclerView.setAdapter(new BaseQuickAdapter<NobleListModel.PrivilegeBean, BaseViewHolder>(R.layout.item_noble_list,model.getPrivilege()) {
            @Override
            protected void convert(BaseViewHolder holder, NobleListModel.PrivilegeBean bean) {
                // Owned privileges show the open image and the rest show the close image.
                ImageUtils.displayImage(holder.getView(R.id.iv_image),model.getPrivilege_id().contains(bean.getId())?bean.getOpen():bean.getClose());
                holder.setText(R.id.tv_text_1,bean.getName());
                holder.setText(R.id.tv_text_2,bean.getContent());
                // Owned privileges get a full-color name and a 50% description; the others get a
                // 50% name and a 25% description.
                holder.setTextColor(R.id.tv_text_1, ColorUtils.getColor(model.getPrivilege_id().contains(bean.getId())?R.color.color_fdd3aa:R.color.color_50_fdd3aa));
                holder.setTextColor(R.id.tv_text_2, ColorUtils.getColor(!model.getPrivilege_id().contains(bean.getId())?R.color.color_25_fdd3aa:R.color.color_50_fdd3aa));
            }
        });
        recyclerView.setHasFixedSize(true);
    }

    @OnClick({R.id.iv_recharge, R.id.iv_recharge_1})
    public void onViewClicked(View view) {
        // Both buttons share one case, so each does the same navigation.
        switch (view.getId()) {
            case R.id.iv_recharge:
            case R.id.iv_recharge_1:
                ARouter.getInstance().build("/basics/path/me_wallet_path").navigation(mContext, new LoginNavigationCallbackImpl());
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_noble;
    }
}
