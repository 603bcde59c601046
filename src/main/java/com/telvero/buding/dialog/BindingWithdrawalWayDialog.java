/*
 * Bottom sheet listing two withdrawal accounts, WeChat and Alipay. Each row's button text and
 * styling depend on whether the WithdrawalBean marks that account as bound. Tapping a row's button
 * reports the row's position and title to the OnSelectListener and closes the sheet; the cancel
 * view only closes it. onCreate wires the cancel view, then initAdapter builds the list.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;
import com.telvero.buding.model.AuthenticationModel;
import com.telvero.buding.model.BindCheckModel;

import java.util.ArrayList;
import java.util.List;

public class BindingWithdrawalWayDialog extends BottomPopupView {

    /**
     * Receives the chosen row; only the three-argument constructor sets it.
     */
    private OnSelectListener onSelectListener;
    
    /**
     * Supplies the two bound flags; a value of 1 counts as bound.
     */
    private BindCheckModel.WithdrawalBean withdrawalBean;

    public BindingWithdrawalWayDialog(@NonNull Context context) {
        super(context);
    }

    public BindingWithdrawalWayDialog(@NonNull Context context, BindCheckModel.WithdrawalBean withdrawalBean, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
        this.withdrawalBean = withdrawalBean;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        initAdapter();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_withdrawal_authentication_dialog;
    }

    private void initAdapter() {
        // The insertion order fixes the reported positions: 0 for WeChat, 1 for Alipay.
        List<AuthenticationModel> data = new ArrayList<>();
        data.add(new AuthenticationModel(R.mipmap.ic_wallet_wx_pay, "绑定微信", withdrawalBean.getIs_tx_weixin() == 1));
        data.add(new AuthenticationModel(R.mipmap.ic_wallet_zfb_pay, "绑定支付宝", withdrawalBean.getIs_tx_alipay() == 1));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        BaseQuickAdapter<AuthenticationModel, BaseViewHolder> mAdapter = new BaseQuickAdapter<AuthenticationModel, BaseViewHolder>(R.layout.item_withdrawal_authentication_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, AuthenticationModel item) {
                helper.setImageResource(R.id.iv_icon, item.getIcon());
                helper.setText(R.id.tv_title, item.getTitle());
                // Bound rows offer to change the binding ("更换绑定") and unbound rows offer to bind
                // ("去绑定"). The background and text colour switch on the same flag.
                helper.setText(R.id.tv_authentication, item.isAuthentication() ? "更换绑定" : "去绑定");
                helper.setBackgroundRes(R.id.tv_authentication, item.isAuthentication() ? R.drawable.border_8886ff_100_00ffffff : R.drawable.border_8886ff);
                helper.setTextColor(R.id.tv_authentication, ColorUtils.getColor(item.isAuthentication() ? R.color.color_8886ff : R.color.white));
                // Registers the button as a child-click target, so the item-child listener below
                // fires for it.
                helper.addOnClickListener(R.id.tv_authentication);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the local data list, so the same index is reported together with
            // the matching title.
            onSelectListener.onSelect(position, data.get(position).getTitle());
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

}
