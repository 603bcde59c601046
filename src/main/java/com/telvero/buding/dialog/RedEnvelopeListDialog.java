/*
 * Shows a popup grid of red envelopes, three per row, each drawn as a password or ordinary
 * envelope icon according to its lock value. Tapping an envelope opens the matching grab popup for
 * that item and closes this list. The close icon also dismisses it.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.model.RedPacketListModel;

import java.util.List;

public class RedEnvelopeListDialog extends CenterPopupView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed unchanged to BaseQuickAdapter as the grid's data.
     */
    private List<RedPacketListModel.ListBean> list;

    public RedEnvelopeListDialog(Context context) {
        super(context);
    }
    public RedEnvelopeListDialog(Context context, List<RedPacketListModel.ListBean> list) {
        super(context);
        this.list = list;
    }


    @Override
    protected void onCreate() {
        ButterKnife.bind(this);

        BaseQuickAdapter adapter = new BaseQuickAdapter<RedPacketListModel.ListBean, BaseViewHolder>(R.layout.item_red_envelope_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketListModel.ListBean item) {
                final ImageView ivImage = helper.getView(R.id.iv_image);
                // Any nonzero lock draws the password icon; only 0 draws the ordinary one.
                ivImage.setImageResource(item.getLock() != 0 ? R.mipmap.ic_password_red_envelope : R.mipmap.ic_ordinary_red_envelope);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // When BaseActivity.isFastClick returns true the tap is ignored, which keeps repeat
            // taps from opening extra grab popups.
            if (BaseActivity.isFastClick()) return;
            RedPacketListModel.ListBean addressListBean = (RedPacketListModel.ListBean) adapter.getItem(position);
            if (addressListBean == null) return;
            // Only lock == 1 opens the password popup, with the soft keyboard opened
            // automatically. Every other value, including other nonzero ones, opens the ordinary
            // grab popup without the keyboard.
            if (addressListBean.getLock() == 1) {
                new XPopup.Builder(getContext()).isDestroyOnDismiss(true).autoOpenSoftInput(true)
                        .asCustom(new GrabPasswordRedEnvelopeDialog(getContext(), addressListBean))
                        .show();
            } else {
                new XPopup.Builder(getContext()).isDestroyOnDismiss(true).autoOpenSoftInput(false)
                        .asCustom(new GrabRedEnvelopeDialog(getContext(), addressListBean))
                        .show();
            }
            // This list closes after the chosen popup is shown. That popup was built with
            // isDestroyOnDismiss(true), so it is released when it closes.
            dismiss();
        });

        // Three columns per row; the fixed-size hint tells RecyclerView that adapter changes do
        // not change its own dimensions.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_red_envelope_list_dialog;
    }

}
