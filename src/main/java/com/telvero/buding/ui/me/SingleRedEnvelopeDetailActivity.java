/*
 * Shows the details of one red packet the user sent: the live room it went to, the amount, the
 * send time, and the list of people who claimed it. The id field is filled from the route extra.
 * getRedPacketDetail posts that id and fills the header views and the list. getAdapter is the only
 * place listAdapter is assigned, so getData depends on it having run first. The type field is set
 * from each response and picks the unit label, gold coins or points, for both the header and every
 * row.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.RobRedPacketDetailModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

public class SingleRedEnvelopeDetailActivity extends ListActivity {

    @Autowired(name = "id")
    public int id;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Holds 0 until the first successful response; it is assigned before the rows are set, so rows
     * are always formatted with the fetched type.
     */
    private int type;
    private BaseQuickAdapter<RobRedPacketDetailModel.ReceiveListBean, BaseViewHolder> listAdapter;

    @Override
    protected void initToolbar() {
        titleBar.setTitle("红包详情");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        // The request sends only the packet id, with no page number, so all receivers arrive in
        // one response and there is nothing more to load.
        refreshLayout.setEnableLoadMore(false);
        getRedPacketDetail();

        listAdapter.bindToRecyclerView(recyclerView);
        // Shown when the receiver list is empty, with the message that nobody has claimed this red
        // packet.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "无人领取该红包"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refreshing sends the same request again; the callback stops the refresh indicator.
        getRedPacketDetail();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return listAdapter = new BaseQuickAdapter<RobRedPacketDetailModel.ReceiveListBean, BaseViewHolder>(R.layout.item_red_envelope_detail_list) {
            @Override
            protected void convert(BaseViewHolder helper, RobRedPacketDetailModel.ReceiveListBean item) {
                helper.setText(R.id.tv_type, item.getNickname());
                helper.setText(R.id.tv_type_text, "领取时间");
                helper.setText(R.id.tv_time, item.getCreated_at());
                helper.setTextColor(R.id.tv_price, ColorUtils.getColor(R.color.color_8886ff));
                // Received amounts get a plus sign, for example num "5" with type 1 gives "+5金币";
                // any other type gives "+5积分".
                helper.setText(R.id.tv_price, String.format(Locale.CHINA, "+%s%s", item.getNum(), type == 1 ? "金币" : "积分"));
            }
        };
    }

    public void getRedPacketDetail() {
        ApiPostRequest request = new ApiPostRequest(mActivity, "redpakg/detail", "加载中...");
        // Sends the injected id, which is 0 when the route supplied none.
        request.addForm("id", id);
        ViseHttp.BASE(request).request(new ACallback<RobRedPacketDetailModel>() {
            @Override
            public void onSuccess(RobRedPacketDetailModel data) {
                // The refresh indicator is stopped on success and on failure, so it never stays
                // spinning.
                refreshLayout.finishRefresh();
                // The type is stored before setNewData below, because convert reads it to label
                // each row.
                type = data.getInfo().getType();
                tvType.setText(String.format(Locale.CHINA, "红包发出到「%s」直播间", data.getInfo().getRoom_name()));
                tvPrice.setTextColor(ColorUtils.getColor(R.color.color_141414));
                // The sent amount gets a minus sign, the opposite of the plus sign on each claimed
                // row, with the same unit choice.
                tvPrice.setText(String.format(Locale.CHINA, "-%s%s", data.getInfo().getSend_num(), type == 1 ? "金币" : "积分"));
                tvTime.setText(data.getInfo().getCreated_at());
                listAdapter.setNewData(data.getInfo().getReceive_list());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the header and list keep whatever they showed before.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_single_red_envelope_detail;
    }
}
