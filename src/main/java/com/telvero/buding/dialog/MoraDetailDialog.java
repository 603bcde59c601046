/*
 * Bottom sheet where the user stakes the game's coin amount on one of three choices and then sees
 * the round's outcome. The constructors store either a fixed balance snapshot or a
 * GameMoraFragment, and onCreate fills avatars, names, stake and balance from the
 * GuessingDetailModel and mActivity.roomDetailModel. When a fragment was given, the balance is
 * read live from its infoModel. The three choice buttons only set type, and tapping iv_mora sends
 * type with gameId to guessing/participate. On success the sheet shows the two hands, then 2000 ms
 * later the outcome panel, where iv_mora_1 closes the sheet and hands control back to the fragment
 * or posts to the room through EventBus.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.GuessingDetailModel;
import com.telvero.buding.model.ParticipateGuessingModel;
import com.telvero.buding.ui.room.GameMoraFragment;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields below are filled by MoraDetailDialog_ViewBinding when ButterKnife.bind runs in
 * onCreate, and are null before that.
 */
public class MoraDetailDialog extends BottomPopupView {
    @BindView(R.id.iv_rules)
    ImageView ivRules;
    @BindView(R.id.iv_head_1)
    ImageView ivHead1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.iv_head_2)
    ImageView ivHead2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.iv_button_1)
    ImageView ivButton1;
    @BindView(R.id.iv_button_2)
    ImageView ivButton2;
    @BindView(R.id.iv_button_3)
    ImageView ivButton3;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cl_layout_1)
    ConstraintLayout clLayout1;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_mora_1)
    ImageView ivMora1;
    @BindView(R.id.cl_layout_2)
    ConstraintLayout clLayout2;
    @BindView(R.id.group_1)
    Group group1;
    @BindView(R.id.group_2)
    Group group2;
    @BindView(R.id.svga_1)
    ImageView svga1;
    @BindView(R.id.svga_2)
    ImageView svga2;
    private RoomIndexActivity mActivity;
    /**
     * Choice sent as the type parameter. It starts at "0", which matches iv_button_1, and only the
     * three choice buttons change it.
     */
    private String type = "0";
    private GuessingDetailModel detailModel;
    private String gameId;
    /**
     * Balance snapshot, read only when gameMoraFragment is null.
     */
    private long coin;
    /**
     * When set, the balance and the rules text are read from its infoModel at the moment they are
     * needed, and iv_mora_1 calls switchMora on it instead of posting an event.
     */
    private GameMoraFragment gameMoraFragment;

    public MoraDetailDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Use when no fragment is available: the balance is the given coin snapshot, and the rules
     * button will be hidden.
     */
    public MoraDetailDialog(@NonNull Context context, RoomIndexActivity mActivity, String gameId, GuessingDetailModel detailModel, long coin) {
        super(context);
        this.mActivity = mActivity;
        this.detailModel = detailModel;
        this.gameId = gameId;
        this.coin = coin;
    }

    /**
     * Use from the fragment. coin stays 0 and is never read, because every balance lookup checks
     * gameMoraFragment first.
     */
    public MoraDetailDialog(@NonNull Context context, RoomIndexActivity mActivity, String gameId, GuessingDetailModel detailModel, GameMoraFragment gameMoraFragment) {
        super(context);
        this.mActivity = mActivity;
        this.detailModel = detailModel;
        this.gameId = gameId;
        this.gameMoraFragment = gameMoraFragment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first, because every following line writes to a bound view.
        ButterKnife.bind(this);

        ImageUtils.displayHead(ivHead1, detailModel.getAvatar());
        // The second avatar and name come from mActivity.roomDetailModel's user info, so mActivity
        // must be non-null by the time the sheet is created.
        ImageUtils.displayHead(ivHead2, mActivity.roomDetailModel.getUser_info().getAvatar());
        tvName1.setText(detailModel.getNickname());
        tvName2.setText(mActivity.roomDetailModel.getUser_info().getNickname());
        // The prize is twice the stake, and TextProcessing styles the "%s金币" part. For a stake of
        // 50 the text ends in 100金币, and that part is highlighted in color_f2df9f.
        tvTotalNum.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "本场胜利可获得 %s金币", detailModel.getNum() * 2), String.format(Locale.CHINA, "%s金币", detailModel.getNum() * 2), 0f, R.color.color_f2df9f, true));
        tvNum.setText(String.format(Locale.CHINA, "消耗%s金币", detailModel.getNum()));
        tvBalance.setText(String.format(Locale.CHINA, "账户余额：%s", gameMoraFragment == null ? coin : gameMoraFragment.infoModel.getCoin()));

        // The rules popup needs the fragment's rule text, so the button is shown only when a
        // fragment exists. The click handler checks for the fragment again.
        ivRules.setVisibility(gameMoraFragment == null ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_rules, R.id.iv_record, R.id.iv_button_1, R.id.iv_button_2, R.id.iv_button_3, R.id.iv_mora, R.id.iv_mora_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rules:
                if (gameMoraFragment != null) {
                    new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .popupWidth(SizeUtils.dp2px(320.0f))
                            .asCustom(new MoraIntroduceDialog(getContext(), gameMoraFragment.infoModel.getRule()))
                            .show();
                }
                break;
            case R.id.iv_record:
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .popupWidth(SizeUtils.dp2px(320.0f))
                        .asCustom(new MoraRecordListDialog(getContext(), mActivity))
                        .show();
                break;
            case R.id.iv_button_1:
                // Each choice button sets type, gives itself the ic_mora_bg_2 background and gives
                // the other two ic_mora_bg_4, so exactly one looks selected.
                type = "0";
                ivButton1.setBackgroundResource(R.mipmap.ic_mora_bg_2);
                ivButton2.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                ivButton3.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                break;
            case R.id.iv_button_2:
                type = "1";
                ivButton1.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                ivButton2.setBackgroundResource(R.mipmap.ic_mora_bg_2);
                ivButton3.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                break;
            case R.id.iv_button_3:
                type = "2";
                ivButton1.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                ivButton2.setBackgroundResource(R.mipmap.ic_mora_bg_4);
                ivButton3.setBackgroundResource(R.mipmap.ic_mora_bg_2);
                break;
            // Submits the current type. If no choice was tapped, it sends the default "0".
            case R.id.iv_mora:
                participateGuessing();
                break;
            case R.id.iv_mora_1:
                // dismissWith runs the action once the dismissal finishes, so switchMora or the
                // RoomOperationEvent follows after the sheet has closed.
                if (gameMoraFragment != null) {
                    dismissWith(() -> gameMoraFragment.switchMora());
                } else {
                    dismissWith(() -> EventBus.getDefault().post(new RoomOperationEvent(10)));
                }
                break;
        }
    }

    private void participateGuessing() {
        // This check is local. A stake equal to the balance passes: a stake of 50 with a balance
        // of 50 is sent, while a balance of 30 shows a toast and sends nothing.
        if (detailModel.getNum() > (gameMoraFragment == null ? coin : gameMoraFragment.infoModel.getCoin())) {
            ToastUtils.showLong("余额不足");
            return;
        }
        // The request carries only gameId and the chosen type.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "guessing/participate")
                .addParam("game_id", gameId)
                .addParam("type", type)
        ).request(new ACallback<ParticipateGuessingModel>() {
            @Override
            public void onSuccess(ParticipateGuessingModel data) {
                // group1 and group2 switch the sheet from the choosing controls to the hand
                // display. Which views each group holds is set in the layout.
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.VISIBLE);
                tvTip.setText(Html.fromHtml(data.getInfo().getReadme()));

                // Type 0, type 1 and any other value each map to their own icon. svga1 shows the
                // obj_info side with icons 31 to 33, and svga2 shows the user_info side with icons
                // 34 to 36.
                svga1.setImageResource(data.getObj_info().getType() == 0 ? R.mipmap.ic_mora_icon_31 : data.getObj_info().getType() == 1 ? R.mipmap.ic_mora_icon_32 : R.mipmap.ic_mora_icon_33);
                svga2.setImageResource(data.getUser_info().getType() == 0 ? R.mipmap.ic_mora_icon_34 : data.getUser_info().getType() == 1 ? R.mipmap.ic_mora_icon_35 : R.mipmap.ic_mora_icon_36);
                // Show the result after the hand images have been displayed for a moment
                new Handler().postDelayed(() -> {
                    // If the binding's unbind nulls the view fields before the 2000 ms delay ends,
                    // the task returns without touching any view.
                    if (ivStatus == null)
                        return;
                    // win_type 2, win_type 0 and any other value each pick their own status image.
                    // ivMora1 gets bg_mora_icon only for 2, and bg_mora_icon_2 otherwise.
                    if (data.getInfo().getWin_type() == 2) {
                        ivStatus.setImageResource(R.mipmap.ic_mora_icon_22);
                        ivMora1.setImageResource(R.drawable.bg_mora_icon);
                    } else if (data.getInfo().getWin_type() == 0) {
                        ivStatus.setImageResource(R.mipmap.ic_mora_icon_29);
                        ivMora1.setImageResource(R.drawable.bg_mora_icon_2);
                    } else {
                        ivStatus.setImageResource(R.mipmap.ic_mora_icon_25);
                        ivMora1.setImageResource(R.drawable.bg_mora_icon_2);
                    }
                    // The choosing panel is swapped for the result panel only after the images
                    // above are set.
                    clLayout1.setVisibility(View.GONE);
                    clLayout2.setVisibility(View.VISIBLE);
                }, 2000);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_mora_detail_dialog;
    }
}
