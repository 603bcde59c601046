/*
 * Fills a centered user-card popup from a UserCardModel and routes its button taps. onCreate binds
 * the views, then sets the displayed ID, avatar, name, fan count, age badge and optional medal and
 * noble images, and hides the social actions when the card belongs to the logged-in user.
 * onViewClicked dispatches on the tapped view's id: some taps navigate through ARouter, some post
 * EventBus events, one follows the user and one copies the ID. Both methods read the model passed
 * to the two-argument constructor.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.EditRoomDetailEvent;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.model.UserCardModel;
import com.telvero.buding.model.WheatUserListModel;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.ui.room.RoomNetworkUtils;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PersonalDataDialog extends CenterPopupView {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_label_2)
    ImageView ivLabel2;
    @BindView(R.id.iv_label_3)
    ImageView ivLabel3;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_ta_home_pager)
    ImageView ivTaHomePager;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_transfer)
    ImageView ivTransfer;
    @BindView(R.id.iv_give)
    ImageView ivGive;
    @BindView(R.id.iv_private_chat)
    ImageView ivPrivateChat;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_liang)
    ImageView ivLiang;

    private UserCardModel model;

    public PersonalDataDialog(Context context) {
        super(context);
    }

    public PersonalDataDialog(Context context, UserCardModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_personal_data_dialog;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);

        // Without a model every bound view keeps its layout defaults.
        if (model == null) return;

        // The ID shown is chosen in the order lh, then number when positive, then user_id. The
        // tv_id click handler copies a value picked by the same rule, so both places must change
        // together. With lh 0, number 0 and user_id 52 the card shows "ID:52".
        if (model.getLh() != 0) {
            ivLiang.setVisibility(View.VISIBLE);
            tvId.setText(String.format(Locale.CHINA, "ID:%s", model.getLh()));
        } else {
            tvId.setText(String.format(Locale.CHINA, "ID:%s", model.getNumber() > 0 ? model.getNumber() : model.getUser_id()));
            ivLiang.setVisibility(View.GONE);
        }

        ImageUtils.displayHead(ivHead, model.getAvatar());
        tvName.setText(model.getNickname());

        // Counts of 10000 or more pass through BigDecimalUtil.div with 10000 and 1 and get a "W"
        // suffix; smaller counts print as they are with no suffix, so 9999 shows as 9999.
        tvFans.setText(String.format(Locale.CHINA, "粉丝：%s%s",
                model.getFan_count() >= 10000 ? BigDecimalUtil.div(model.getFan_count(), 10000, 1) : model.getFan_count(), model.getFan_count() >= 10000 ? "W" : ""));

        tvSex.setText(String.valueOf(model.getAge()));
        // Sex 1 selects the man background; every other value, 0 included, gets the woman
        // background.
        tvSex.setBackgroundResource(model.getSex() == 1 ? R.mipmap.ic_personal_data_card_man_bg : R.mipmap.ic_personal_data_card_woman_bg);

        // Each label is made visible only when its URL is non-empty, but the image load runs
        // either way.
        ivLabel2.setVisibility(!TextUtils.isEmpty(model.getMedal_url()) ? View.VISIBLE : View.GONE);
        ImageUtils.displayImage(ivLabel2, model.getMedal_url());

        ivLabel3.setVisibility(!TextUtils.isEmpty(model.getNoble_img()) ? View.VISIBLE : View.GONE);
        ImageUtils.displayImage(ivLabel3, model.getNoble_img());

        // On the viewer's own card the at, private chat, transfer, follow and report buttons are
        // hidden and the home page button gets the "me" icon; give stays visible.
        if (model.getUser_id() == MyApplication.getLoginUserId()) {
            ivAt.setVisibility(View.GONE);
            ivPrivateChat.setVisibility(View.GONE);
            ivTransfer.setVisibility(View.GONE);
            ivLike.setVisibility(View.GONE);
            ivReport.setVisibility(View.GONE);
            ivTaHomePager.setImageResource(R.mipmap.ic_me_home_pager);
        } else {
            // The follow button is shown only when is_follow is 0.
            ivLike.setVisibility(model.getIs_follow() == 0 ? View.VISIBLE : View.GONE);
            ivTaHomePager.setImageResource(R.mipmap.ic_ta_home_pager);
        }
    }

    @OnClick({R.id.iv_report, R.id.iv_ta_home_pager, R.id.iv_at, R.id.iv_transfer, R.id.iv_give, R.id.iv_private_chat, R.id.iv_like, R.id.tv_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_report:
                ARouter.getInstance().build("/basics/path/kicked_out_room_path").withBoolean("is_report", true)
                        .withInt("user_id", model.getUser_id()).navigation(getContext(), new LoginNavigationCallbackImpl());
                dismiss();
                break;
            case R.id.iv_ta_home_pager:
                ARouter.getInstance().build("/basics/path/personal_data_path")
                        .withBoolean("is_me", model.getUser_id() == MyApplication.getLoginUserId())
                        .withInt("user_id", model.getUser_id())
                        .navigation(getContext(), new LoginNavigationCallbackImpl());
                dismiss();
                break;
            case R.id.iv_at:
                // dismissWith posts the event only after the popup has finished closing, whereas
                // give posts before dismissing and private chat dismisses first and posts right
                // after.
                dismissWith(() -> EventBus.getDefault().post(new RoomOperationEvent(7, model.getNickname())));
                break;
            case R.id.iv_transfer:
                dismissWith(() -> EventBus.getDefault().post(new EditRoomDetailEvent(11, model.getUser_id())));
                break;
            case R.id.iv_give:
                // Wraps the card's id, nickname and avatar in a WheatUserListModel.ListBean so the
                // give event carries the target user.
                WheatUserListModel.ListBean userBean = new WheatUserListModel.ListBean(model.getUser_id(),
                        model.getNickname(), model.getAvatar(), 9, true);

                EventBus.getDefault().post(new RoomOperationEvent(8, userBean));
                dismiss();
                break;
            case R.id.iv_private_chat:
                dismiss();
                EventBus.getDefault().post(new RoomOperationEvent(1, model.getNickname(),
                        ChatActivity.getImId(model.getUser_id())));
                break;
            case R.id.iv_like:
                // The button is hidden before followerUser runs, so it cannot be tapped again, and
                // the popup stays open.
                ivLike.setVisibility(View.GONE);
                RoomNetworkUtils.getInstance().followerUser(model.getUser_id());
                break;
            case R.id.tv_id:
                if (model.getLh() == 0)
                    ClipboardUtils.copyText(String.valueOf(model.getNumber() > 0 ? model.getNumber() : model.getUser_id()));
                else ClipboardUtils.copyText(String.valueOf(model.getLh()));
                ToastUtils.showShort("已复制到剪贴板");
                break;
        }
    }
}
