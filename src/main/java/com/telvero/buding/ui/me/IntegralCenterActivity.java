/*
 * Points-center screen. It shows a transparent status bar with a white-titled bar placed below it,
 * and a four-column grid of sign-in entries. initToolbar sets up the title bar, where the back
 * icon finishes the activity. initData fills the grid from a fixed list of seven entries.
 */
package com.telvero.buding.ui.me;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.adapter.SignInListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.model.SignInListModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralCenterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_sign_in_day)
    TextView tvSignInDay;
    @BindView(R.id.tv_integral_value)
    TextView tvIntegralValue;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_integral_center;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        // The top margin equals the status bar height, so the title bar sits just below the
        // transparent status bar and is not drawn under it.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setBackgroundColor(ColorUtils.getColor(R.color.color_0_ffffff));
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setTitle("积分中心");
        titleBar.setLineVisible(false);
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setRightTitle("明细");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The right title "明细" gets the same white as the title text.
        titleBar.setRightColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @OnClick(R.id.iv_sign_in)
    public void onViewClicked() {
    }

    private void initAdapter() {
        // Seven entries, one per grid cell. The first six are built with 1 and the seventh with 2.
        List<SignInListModel> list = new ArrayList<>();
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(1));
        list.add(new SignInListModel(2));
        SignInListAdapter adapter = new SignInListAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
        // With four columns, the seven entries lay out as a row of four and then a row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

}
