/*
 * Shows the user's membership level: avatar, name, current experience, progress toward the next
 * level, and a table of all levels with their medals and required experience. initData creates the
 * list adapter and then starts two independent requests. Their callbacks may run in either order:
 * one fills and resizes the level list, the other fills the header through setData. When either
 * request fails, the error is only logged and those views keep their layout defaults.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.LevelListModel;
import com.telvero.buding.model.VipCenterModel;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;
import java.util.Locale;

public class VipCenterActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_level_1)
    ImageView ivLevel1;
    @BindView(R.id.tv_want_value)
    TextView tvWantValue;
    @BindView(R.id.iv_level_2)
    ImageView ivLevel2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<LevelListModel, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("会员中心");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before the requests start, because the level list callback calls
        // listAdapter.setNewData.
        initAdapter();

        getLevelList();
        getVipCenter();
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<LevelListModel, BaseViewHolder>(R.layout.item_vip_level_list) {
            @Override
            protected void convert(BaseViewHolder helper, LevelListModel item) {
                ImageUtils.displayImage((ImageView) helper.getView(R.id.iv_level), item.getMedal_url());
                helper.setText(R.id.tv_text_1, item.getAlias());
                // The experience value goes on the first line and the label "经验值" on the second.
                helper.setText(R.id.tv_text_2, String.format(Locale.CHINA, "%s\n经验值", item.getExp()));
            }
        };
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With a fixed size, the RecyclerView's own size does not follow its contents, so
        // getLevelList sets the height from the item count.
        recyclerView.setHasFixedSize(true);
    }

    private void getVipCenter() {
        ApiPostRequest request = new ApiPostRequest(mActivity, "level/user_level", "加载中...");
        ViseHttp.BASE(request).request(new ACallback<VipCenterModel>() {
            @Override
            public void onSuccess(VipCenterModel data) {
                setData(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void getLevelList(){
        ApiPostRequest request = new ApiPostRequest(mActivity, "level/level_list");
        ViseHttp.BASE(request).request(new ACallback<List<LevelListModel>>() {
            @Override
            public void onSuccess(List<LevelListModel> data) {
                ConstraintLayout.LayoutParams layoutParams =  (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                // Each level gets 50dp plus 20dp in total; for example 4 levels give 220dp,
                // converted to pixels. An empty list still gets 20dp.
                layoutParams.height = SizeUtils.dp2px(data.size()*50 + 20);
                listAdapter.setNewData(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void setData(VipCenterModel data) {
        ImageUtils.displayHead(ivHead, data.getAvatar());
        tvName.setText(data.getNickname());
        tvValue.setText(String.format(Locale.CHINA, "经验值：%s", data.getUexp()));
        ImageUtils.displayImage(ivLevel1, data.getMedal_url());
        // A zero mz means the user has a next level. next_exp is used as the full threshold, not
        // as the remaining amount: next_exp 1000 and uexp 350 give a bar of 350/1000 and
        // "还需650经验值升级".
        if (data.getMz() == 0) {
            progressBar.setMax(data.getNext_exp());
            progressBar.setProgress(data.getUexp());
            ImageUtils.displayImage(ivLevel2, data.getNext_url());
            tvWantValue.setText(String.format(Locale.CHINA, "还需%s经验值升级", data.getNext_exp() - data.getUexp()));
        } else {
            // At the top level the bar is set full, 100 of 100, and the next-level medal image is
            // left unchanged.
            progressBar.setMax(100);
            progressBar.setProgress(100);
            tvWantValue.setText("已达到最高等级");
        }
    }
}
