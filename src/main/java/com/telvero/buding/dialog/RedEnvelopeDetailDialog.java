/*
 * Shows a centered popup with the details of one red envelope: the sender's avatar and name, the
 * total and claimed counts, the current user's own result, and a list of who claimed how much. The
 * InfoBean given to the constructor drives everything. onCreate binds the views, derives the unit
 * label from the envelope type, fills the header texts, and then builds the claim list. The close
 * icon dismisses the popup.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.RobRedPacketDetailModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;

import java.util.Locale;

public class RedEnvelopeDetailDialog extends CenterPopupView {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.view_bottom_bg)
    View viewBottomBg;
    @BindView(R.id.tv_receive_text_1)
    TextView tvReceiveText1;
    @BindView(R.id.tv_receive_text_2)
    TextView tvReceiveText2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds every displayed value; it is read in onCreate and again by each list row's convert
     * call.
     */
    private RobRedPacketDetailModel.InfoBean data;
    /**
     * True when the envelope type is 1. It picks the gold-coin or points label for the total, the
     * user's amount and every row, so it is set before the adapter is built.
     */
    private boolean isGoldRedEnvelope = false;

    public RedEnvelopeDetailDialog(Context context) {
        super(context);
    }
    public RedEnvelopeDetailDialog(Context context, RobRedPacketDetailModel.InfoBean data) {
        super(context);
        this.data = data;
    }


    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        isGoldRedEnvelope = data.getType() == 1;

        ImageUtils.displayHead(ivHead, data.getAvatar());
        tvTitle.setText(String.format(Locale.CHINA, "%s的红包", data.getNickname()));
        // For example, send_num 100 on a type 1 envelope shows 100 with the gold-coin label; any
        // other type uses the points label.
        tvReceiveText1.setText(String.format(Locale.CHINA, "共%s%s", data.getSend_num(), isGoldRedEnvelope ? "金币" : "积分"));
        tvReceiveText2.setText(String.format(Locale.CHINA, "已领取%s/%s个", data.getReceive_num(), data.getNum()));

        // An is_receive of 1 shows the user's own amount whatever the status. Otherwise, status 1
        // blanks both texts, 2 reports that all shares are taken, 3 reports expiry, and any other
        // value keeps the layout's default text.
        if (data.getIs_receive() == 1) {
            tvPrice.setText(String.format(Locale.CHINA, "%s%s", data.getReceive_money(), isGoldRedEnvelope ? "金币" : "积分"));
            tvPriceText.setText(isGoldRedEnvelope ? "已存入我的钱包" : "已存入积分中心");
        } else {
            switch (data.getStatus()) {
                case 1:
                    tvPrice.setText("");
                    tvPriceText.setText("");
                    break;
                case 2:
                    tvPrice.setText("来晚一步，红包已领完");
                    // Only this case shrinks the amount text, to 18 scaled pixels, because the
                    // line holds a sentence instead of a number.
                    tvPrice.setTextSize(18);
                    tvPriceText.setText("下次早点来吧~");
                    break;
                case 3:
                    tvPrice.setText("红包已过期");
                    tvPriceText.setText("下次早点来吧~");
                    break;
            }
        }

        setRecviewList();
    }

    private void setRecviewList() {

        BaseQuickAdapter adapter = new BaseQuickAdapter<RobRedPacketDetailModel.ReceiveListBean, BaseViewHolder>(R.layout.item_grab_red_envelope_list, data.getReceive_list()) {
            @Override
            protected void convert(BaseViewHolder helper, RobRedPacketDetailModel.ReceiveListBean item) {

                // The best-luck badge shows only on rows whose luck is 1, and only when the
                // envelope status is not 1.
                helper.setVisible(R.id.tv_best_price, data.getStatus() != 1 && item.getLuck() == 1);
                final ImageView ivHead = helper.getView(R.id.iv_head);
                ImageUtils.displayHead(ivHead, item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_price, String.format(Locale.CHINA, "%s%s", item.getNum(), isGoldRedEnvelope ? "金币" : "积分"));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter is bound to this RecyclerView before the empty view is attached. The empty
        // layout then replaces the rows whenever receive_list has no entries.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, R.layout.layout_not_red_envelope_empty));
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_red_envelope_detail_dialog;
    }

}
