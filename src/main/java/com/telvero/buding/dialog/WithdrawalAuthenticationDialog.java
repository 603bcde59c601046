/*
 * A bottom popup that builds a one-row list from the user's real-name state and passes taps on
 * that row's button to the caller. onCreate sets up cancel and then initAdapter. initAdapter turns
 * userBean.is_real_name into the row through getStatusText, binds it with an inline adapter and,
 * on each tap, decides whether to call the OnSelectListener. Every tap on the status button
 * dismisses the popup, whichever branch runs.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;
import com.telvero.buding.model.AuthenticationModel;
import com.telvero.buding.model.BindCheckModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup shown before a withdrawal when the user is not verified. Its single 实名认证 row
 * shows the verification state; the caller decides where a tap leads.
 */
public class WithdrawalAuthenticationDialog extends BottomPopupView {

    /**
     * Receives the row position and title on every tap except when is_real_name is 3.
     */
    private OnSelectListener onSelectListener;

    /**
     * Read when the row is built and again on every tap; it is never refreshed while the popup is
     * open.
     */
    private BindCheckModel.UserBean userBean;

    public WithdrawalAuthenticationDialog(@NonNull Context context, BindCheckModel.UserBean userBean, OnSelectListener onSelectListener) {
        super(context);
        this.userBean = userBean;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        initAdapter();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_withdrawal_authentication_dialog;
    }

    /**
     * is_real_name: 0 not verified, 1 verified, 2 failed, 3 under review.
     */
    private static String getStatusText(int isRealName) {
        switch (isRealName) {
            case 1:
                return "已认证";
            case 2:
                return "认证失败";
            case 3:
                return "审核中";
            // Handles 0 and any unknown value, so both show the prompt to verify.
            default:
                return "去认证";
        }
    }

    private void initAdapter() {
        List<AuthenticationModel> data = new ArrayList<>();
        // Only state 1 counts as done. Failed (2) and under-review (3) rows keep the filled,
        // still-to-do styling even though their text differs.
        data.add(new AuthenticationModel(0, "实名认证", userBean.getIs_real_name() == 1, getStatusText(userBean.getIs_real_name())));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        BaseQuickAdapter<AuthenticationModel, BaseViewHolder> mAdapter = new BaseQuickAdapter<AuthenticationModel, BaseViewHolder>(R.layout.item_withdrawal_authentication_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, AuthenticationModel item) {
                helper.setImageResource(R.id.iv_icon, item.getIcon());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_authentication, item.getText());
                // Same look as the binding rows: outlined when done, filled when still to do.
                helper.setBackgroundRes(R.id.tv_authentication, item.isAuthentication() ? R.drawable.border_8886ff_100_00ffffff : R.drawable.border_8886ff);
                helper.setTextColor(R.id.tv_authentication, ColorUtils.getColor(item.isAuthentication() ? R.color.color_8886ff : R.color.white));
                // Registers the status text as a child click target. Without it, the item-child
                // listener below would never fire.
                helper.addOnClickListener(R.id.tv_authentication);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Under review there is nothing to do yet, so the row only says so.
            if (userBean.getIs_real_name() == 3) {
                ToastUtils.showLong("实名认证审核中");
            } else {
                // data holds a single row, so position here is 0, and the title sent is always
                // "实名认证".
                onSelectListener.onSelect(position, data.get(position).getTitle());
            }
            dismiss();
        });
        // The list size does not change after this point, which is what setHasFixedSize declares.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }
}
