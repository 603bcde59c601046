/*
 * Shows a centered popup for a red envelope in one of two modes, chosen by which constructor
 * supplied data. A list entry opens the grab panel with the sender, the envelope kind and any
 * password. A rob result opens the result panel, whose background and amount depend on the
 * result's status. onCreate binds the views and then picks the mode. Clicks either request the
 * envelope's details, or grab it: with a password, the dialog closes and posts an event; without
 * one, it calls robRedPacket directly.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.model.RedPacketListModel;
import com.telvero.buding.model.RobRedPacketModel;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取红包
 */
public class GrabRedEnvelopeDialog extends CenterPopupView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_red_envelope_type)
    TextView tvRedEnvelopeType;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.cl_grab)
    ConstraintLayout clGrab;
    @BindView(R.id.tv_get_tip)
    TextView tvGetTip;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_head_1)
    ImageView ivHead1;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;

    /**
     * Set by the list-entry constructor; its being non-null is what selects grab mode in onCreate.
     */
    private RedPacketListModel.ListBean listBean;
    /**
     * Set by the result constructor; it is used for display and for the details id when listBean
     * is null.
     */
    private RobRedPacketModel model;
    /**
     * Type 1 counts as gold coins (金币); any other type is shown as points (积分).
     */
    private boolean isGoldRedEnvelope = false;
    /**
     * Filled only by showGrab, from the list entry's lock password; an empty or null value means
     * the grab panel shows no password line.
     */
    private String password;

    public GrabRedEnvelopeDialog(@NonNull Context context) {
        super(context);
    }

    public GrabRedEnvelopeDialog(@NonNull Context context, RedPacketListModel.ListBean listBean) {
        super(context);
        this.listBean = listBean;
    }

    public GrabRedEnvelopeDialog(@NonNull Context context, RobRedPacketModel model) {
        super(context);
        this.model = model;
    }


    @Override
    protected void onCreate() {
        // The views must be bound before showGrab or showDetail touch the bound fields.
        ButterKnife.bind(this);
        if (listBean != null) {
            showGrab();
        } else {
            showDetail(model);
        }
    }

    private void showGrab() {
        clGrab.setVisibility(View.VISIBLE);
        clLayout.setVisibility(View.GONE);
        isGoldRedEnvelope = listBean.getType() == 1;
        password = listBean.getLock_pwd();
        ImageUtils.displayHead(ivHead, listBean.getAvatar());
        tvTitle.setText(listBean.getNickname());
        tvRedEnvelopeType.setVisibility(View.VISIBLE);
        // The password text is set even when its label is hidden, so an empty password becomes a
        // gone view rather than a blank line. For example, type 1 with password "abc" reads
        // 发了一个口令金币红包.
        tvPassword.setVisibility(!TextUtils.isEmpty(password) ? View.VISIBLE : View.GONE);
        tvPassword.setText(String.format(Locale.CHINA, "口令：%s", password));
        tvRedEnvelopeType.setText(String.format(Locale.CHINA, "发了一个%s%s红包",
                (!TextUtils.isEmpty(password) ? "口令" : ""), isGoldRedEnvelope ? "金币" : "积分"));
    }

    /**
     * This method is public, so it can redraw the popup with a new result. It hides the amount
     * views first, so only status 0 makes them visible again; any status other than 0, 2 or 3
     * keeps the layout's default background.
     */
    public void showDetail(RobRedPacketModel model) {
        isGoldRedEnvelope = model.getType() == 1;
        clGrab.setVisibility(View.GONE);
        clLayout.setVisibility(View.VISIBLE);
        tvGetTip.setVisibility(View.GONE);
        tvNum.setVisibility(View.GONE);
        ImageUtils.displayHead(ivHead1, model.getAvatar());
        tvTitle1.setText(model.getNickname());
        switch (model.getStatus()) {
            case 0:
                clLayout.setBackgroundResource(R.mipmap.ic_red_envelope_bg_1);
                // Builds text such as "25金币" and passes it, with the number part "25" and the
                // values 30 and 0, to TextProcessing.setSizeAndColor.
                tvNum.setText(TextProcessing.setSizeAndColor(
                        String.format(Locale.CHINA, "%s%s", model.getNum(), isGoldRedEnvelope ? "金币" : "积分"),
                        String.valueOf(model.getNum()), 30, 0));
                tvGetTip.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                break;
            case 2:
                clLayout.setBackgroundResource(R.mipmap.ic_red_envelope_bg_3);
                break;
            case 3:
                clLayout.setBackgroundResource(R.mipmap.ic_red_envelope_bg_2);
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_grab_red_envelope_dialog;
    }

    @OnClick({R.id.tv_get_detail, R.id.iv_grab})
    public void onViewClicked(View view) {
        // This guard works on top of the debouncing click listener installed by the binder.
        if (BaseActivity.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_detail:
                // The details id comes from the list entry in grab mode, otherwise from the rob
                // result.
                RoomNetworkUtils.getInstance().redPacketDetail(listBean != null ? listBean.getId() : model.getId());
                dismiss();
                break;
            case R.id.iv_grab:
                if (!TextUtils.isEmpty(password)) {
                    // The event is posted only after the dismiss finishes. It carries code 8, the
                    // envelope id and its lock password.
                    dismissWith(() -> EventBus.getDefault().post(new EditRoomDetailEvent(8, listBean.getId(), listBean.getLock_pwd())));
                } else {
                    // With no password, the dialog robs at once with an empty password string and
                    // passes itself to the call.
                    RoomNetworkUtils.getInstance().robRedPacket(listBean.getId(), "", this);
                }
                break;
        }
    }
}
