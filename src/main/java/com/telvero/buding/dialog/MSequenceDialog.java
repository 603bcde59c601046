/*
 * Shows a room's mic queue in a bottom sheet, plus the user's own place and an action button when
 * identity is 0. The constructor receives the user's room info, the identity value and the queue
 * model. onCreate binds the views, sets the title and button from these values, then fills the
 * list. The button and a per-row iv_hug_up_m icon hand work to RoomNetworkUtils, and the button
 * also closes the sheet. onCreate reads model without a null check, so the four-argument
 * constructor is required.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.model.ApplyUpMListModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;

import java.util.Locale;

public class MSequenceDialog extends BottomPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    private RoomDetailModel.UserInfoBean userInfoBean;
    private int identity;
    private ApplyUpMListModel model;

    public MSequenceDialog(@NonNull Context context) {
        super(context);
    }

    public MSequenceDialog(@NonNull Context context, RoomDetailModel.UserInfoBean userInfoBean, int identity, ApplyUpMListModel model) {
        super(context);
        this.identity = identity;
        this.userInfoBean = userInfoBean;
        this.model = model;
    }

    @Override
    protected void onCreate() {

        ButterKnife.bind(this);
        // Identity 0 shows the view with id view and the bottom button, on a tinted list
        // background. Other identities see only the queue size in the title.
        if (identity == 0) {
            view.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.color_f8f9fc));
            // A positive wheat value shows place 0, and the button label matches the upDownMic
            // call in onViewClicked.
            if (userInfoBean != null && userInfoBean.getWheat() > 0) {
                tvBottom.setText("下麦旁听");
                tvTitle.setText("你的当前麦序：0");
                tvBottom.setTextColor(ColorUtils.getColor(R.color.color_141414));
            } else {
                // When is_apply is 1, the place is the 1-based position of the first entry whose
                // user id equals the login user id, so third in the list gives 3. If no entry
                // matches, index ends at the list size plus one.
                if (model.getIs_apply() == 1) {
                    int index = 1;
                    for (ApplyUpMListModel.ListBean listBean : model.getList()) {
                        if (listBean.getUser_id() == MyApplication.getLoginUserId()) {
                            break;
                        }
                        index++;
                    }
                    tvBottom.setText("取消排队");
                    tvTitle.setText(String.format(Locale.CHINA, "你的当前麦序：%d", index));
                    tvBottom.setTextColor(ColorUtils.getColor(R.color.color_141414));
                } else {
                    tvBottom.setTextColor(ColorUtils.getColor(R.color.color_8886ff));
                    tvBottom.setText("我要上麦");
                    tvTitle.setText("你的当前麦序：0");
                }
            }

        } else {
            tvTitle.setText(String.format(Locale.CHINA, "排麦队列：%s人", model.getList().size()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        BaseQuickAdapter<ApplyUpMListModel.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<ApplyUpMListModel.ListBean, BaseViewHolder>(R.layout.item_m_sequence_list, model.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyUpMListModel.ListBean item) {
                // Shows the iv_hug_up_m icon only when identity is not 0.
                helper.setGone(R.id.iv_hug_up_m, identity != 0);
                ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_time, item.getCreated_at());
                // Uses the number when it is positive and otherwise the user id, so number 0 with
                // user id 42 gives ID:42.
                helper.setText(R.id.tv_id, String.format(Locale.CHINA, "ID:%s", item.getNumber() > 0 ? item.getNumber() : item.getUser_id()));
                helper.addOnClickListener(R.id.iv_hug_up_m);
            }
        };
        recyclerView.setAdapter(adapter);
        // A tap on a row's iv_hug_up_m icon sends that row's user id, 0 and this dialog to
        // disposeApplyUpM. A null item from getItem is ignored.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            ApplyUpMListModel.ListBean listBean = (ApplyUpMListModel.ListBean) adapter.getItem(position);
            if (listBean == null) {
                return;
            }
            RoomNetworkUtils.getInstance().disposeApplyUpM(listBean.getUser_id(), 0, this);
        });
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "当前还没有人排队"));


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_m_sequence_dialog;
    }


    @OnClick(R.id.tv_bottom)
    public void onViewClicked() {
        if (userInfoBean != null && userInfoBean.getWheat() > 0) {
            RoomNetworkUtils.getInstance().upDownMic(userInfoBean, 0);
        } else {
            // Without a mic seat, is_apply 1 sends applyUpM with 0 and any other value sends 1,
            // matching the cancel-queue and join labels set in onCreate.
            if (model.getIs_apply() == 1) {
                RoomNetworkUtils.getInstance().applyUpM("0");
            } else {
                RoomNetworkUtils.getInstance().applyUpM("1");
            }
        }

        dismiss();
    }
}
