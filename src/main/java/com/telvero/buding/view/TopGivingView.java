/*
 * Builds a room banner from a broadcast message: the full constructor stores the hosting room
 * activity and the message, then inflates the layout, binds the three child views and fills the
 * avatar and text according to the message's opt string. Gift and prize messages that carry an
 * icon URL load it as a bitmap first and set the text only in the load callback, with the picture
 * shown in place of a placeholder word. Tapping the watch button asks the server to close the
 * current room, leaves it through the activity and posts a CreateRoomEvent carrying the old and
 * the banner's room IDs.
 */
package com.telvero.buding.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import com.telvero.buding.R;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SimpleTarget;
import com.tencent.bugly.crashreport.CrashReport;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 顶部的赠送
 */

public class TopGivingView extends ConstraintLayout {
    /**
     * Room screen hosting the banner; a tap reads its roomId, identity and roomDetailModel fields
     * and sets isLeaveChannel. It stays null with the one-argument constructor, so a tap then
     * throws inside onViewClicked's try block and is ignored.
     */
    private RoomIndexActivity activity;
    private CustomMessageModel customMessageModel;
    /**
     * Placeholder word placed just before the prize name; the ImageSpan covers exactly its four
     * characters, so changing it changes both the text and the span length.
     */
    private final String icon = "icon";

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_to_watch)
    TextView tvToWatch;

    /**
     * Leaves the banner empty: init is not called, so no layout is inflated and the bound view
     * fields stay null.
     */
    public TopGivingView(Context context) {
        super(context);
    }

    /**
     * Both references are stored before init runs, because init reads customMessageModel to fill
     * the views.
     */
    public TopGivingView(Context context, RoomIndexActivity activity, CustomMessageModel customMessageModel) {
        super(context);
        this.activity = activity;
        this.customMessageModel = customMessageModel;
        init();
    }

    private void init() {
        // Inflating into this view must come before ButterKnife.bind, which finds the three child
        // views by id and throws if a required one is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_giving_view, this);
        ButterKnife.bind(this);
        // Selecting the text view two seconds later lets a marquee-style TextView start scrolling;
        // it is scheduled before the null check, so it runs even for an empty banner.
        tvContent.postDelayed(() -> tvContent.setSelected(true), 2000);
        if (customMessageModel == null) {
            return;
        }
        // Any null nested model (sender, receiver or room info) throws inside this
        // block and is reported instead of crashing. The banner is left as filled so far.
        try {
            ImageUtils.displayHead(ivHead, customMessageModel.getFromUserInfo().getAvatar());
            String type = customMessageModel.getOpt();
            // An unknown opt leaves only the avatar set; a null opt makes the string switch throw
            // a NullPointerException, which the catch below reports.
            switch (type) {
                case "FULL_SERVICE_RED_PAKG"://顶部飘公屏红包给出去
                    // For sender A in room R this gives "RedEnvelope 红包来啦~ A 在 R 发出拼手气红包，快去抢红包吧！";
                    // no span is attached, so the SpannableString is plain text.
                    String s = String.format(Locale.CHINA, "RedEnvelope 红包来啦~ %s 在 %s 发出拼手气红包，快去抢红包吧！",
                            customMessageModel.getFromUserInfo().getNickname(),
                            customMessageModel.getRoomInfo().getRoom_name());
                    SpannableString spannableString = new SpannableString(s);
                    tvContent.setText(spannableString);
                    break;

                case "FULL_SERVICE_SMALL_GIFT"://顶部飘礼物
                    // Without gift info or an icon URL the text is set at once, with empty name
                    // and count when gift info is null; otherwise it waits for the bitmap.
                    if (customMessageModel.getGiftInfo() == null || TextUtils.isEmpty(customMessageModel.getGiftInfo().getIcon())) {
                        s = String.format(Locale.CHINA, "真壕气~在 %s 直播间 %s 老板赠送给 %s %s x%s",
                                customMessageModel.getRoomInfo().getRoom_name(),
                                customMessageModel.getFromUserInfo().getNickname(),
                                customMessageModel.getToUserInfo().getNickname(),
                                customMessageModel.getGiftInfo() == null ? "" : customMessageModel.getGiftInfo().getName(),
                                customMessageModel.getGiftInfo() == null ? "" : customMessageModel.getGiftInfo().getNum());
                        spannableString = new SpannableString(s);
                        tvContent.setText(spannableString);
                    } else {
                        // The icon is requested at 13dp to match a line of text; tvContent is set
                        // only inside onResourceReady, so if the load never delivers, this
                        // message's text never appears.
                        ImageUtils.getBitmap(getContext(), customMessageModel.getGiftInfo().getIcon(), SizeUtils.dp2px(13), new SimpleTarget() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Puts the placeholder directly before the gift name, e.g.
                                // "...老板赠送给 B iconRose x2". This callback runs after init has
                                // returned, so an exception here is outside init's try block.
                                String s = String.format(Locale.CHINA, "真壕气~在 %s 直播间 %s 老板赠送给 %s " + icon + "%s x%s",
                                        customMessageModel.getRoomInfo().getRoom_name(),
                                        customMessageModel.getFromUserInfo().getNickname(),
                                        customMessageModel.getToUserInfo().getNickname(),
                                        customMessageModel.getGiftInfo().getName(),
                                        customMessageModel.getGiftInfo().getNum());
                                SpannableString spannableString = new SpannableString(s);
                                // Searching from the end skips the same letters appearing in the
                                // earlier room name or nicknames; the span then covers [at, at +
                                // 4), so in "...iconRose x2" the bitmap replaces "icon".
                                int at = s.lastIndexOf(icon + customMessageModel.getGiftInfo().getName());
                                spannableString.setSpan(new ImageSpan(getContext(), resource), at, at + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvContent.setText(spannableString);
                            }
                        });
                    }
                    break;

                case "FULL_SERVICE_ROTOR_NOTICE"://顶部飘转盘
                case "FULL_SERVICE_GASHAPON_NOTICE"://扭蛋扭到
                case "FULL_SERVICE_GASHAPONSENIOR_NOTICE"://扭蛋扭到高级奖项
                case "FULL_SERVICE_LOTTERY_NOTICE"://幸运
                    // Prize notices hide the watch button, so they offer no room jump, and widen
                    // the left padding to 25dp.
                    tvToWatch.setVisibility(GONE);
                    // The message content fills the second slot of the sentence, e.g. "A 用 X 抽到了
                    // Prize x1" when content is X.
                    String type1 = customMessageModel.getContent();
                    tvContent.setPadding(SizeUtils.dp2px(25), 0, SizeUtils.dp2px(10), 0);
                    if (customMessageModel.getLotteryInfo() == null
                            || TextUtils.isEmpty(customMessageModel.getLotteryInfo().getIcon())) {
                        s = String.format(Locale.CHINA, "%s 用 %s 抽到了 %s x%s",
                                customMessageModel.getFromUserInfo().getNickname(),
                                type1,
                                customMessageModel.getLotteryInfo() == null ? "" : customMessageModel.getLotteryInfo().getName(),
                                customMessageModel.getLotteryInfo() == null ? "" : customMessageModel.getLotteryInfo().getNum());
                        spannableString = new SpannableString(s);
                        tvContent.setText(spannableString);
                    } else {
                        ImageUtils.getBitmap(getContext(), customMessageModel.getLotteryInfo().getIcon(), SizeUtils.dp2px(13), new SimpleTarget() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The literal "icon" in this format must match the icon field,
                                // since lastIndexOf below searches for icon plus the prize name;
                                // if they differ, at is -1 and setSpan throws.
                                String s = String.format(Locale.CHINA, "%s 用 %s 抽到了 icon%s x%s",
                                        customMessageModel.getFromUserInfo().getNickname(),
                                        type1,
                                        customMessageModel.getLotteryInfo().getName(),
                                        customMessageModel.getLotteryInfo().getNum());
                                SpannableString spannableString = new SpannableString(s);
                                int at = s.lastIndexOf(icon + customMessageModel.getLotteryInfo().getName());
                                spannableString.setSpan(new ImageSpan(getContext(), resource), at, at + icon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvContent.setText(spannableString);
                            }
                        });
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            // Sends the caught exception to Bugly's crash reporting, so a malformed message costs
            // only this banner.
            CrashReport.postCatchedException(e);
        }
    }

    @OnClick(R.id.tv_to_watch)
    public void onViewClicked() {
        try {

            // A banner for the room the user is already in does nothing on tap; a null activity or
            // room info throws and the empty catch ignores it.
            if (!activity.roomId.equals(customMessageModel.getRoomInfo().getRoom_id())) {
                // Identity 2 or a positive wheat value on the user's room info blocks the jump
                // with a toast before any server request is made.
                if (activity.identity == 2 || activity.roomDetailModel.getUser_info().getWheat() > 0) {
                    ToastUtils.showLong("您当前在麦上，无法跳转到其他房间");
                    return;
                }

                userExitRoom();
            }
        } catch (Exception e) {
            //为空则不处理
        }
    }

    private void userExitRoom() {
        // Sends room/close for the current room; both callbacks run the same steps, so the user
        // leaves the room whether or not the server accepts the close.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/close", "加载中...")
                .addParam("room_id", activity.roomId))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ChatUtils.getInstance().disconnectChat();
                        // The flag is set before onBackPressed, so it is already true when the
                        // activity's back handling runs.
                        activity.isLeaveChannel = true;
                        activity.onBackPressed();

                        // Posted after leaving, with type 3, the room just left and the banner's
                        // room ID as its arguments.
                        EventBus.getDefault().post(new CreateRoomEvent(3, activity.roomId,
                                customMessageModel.getRoomInfo().getRoom_id()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ChatUtils.getInstance().disconnectChat();
                        activity.isLeaveChannel = true;
                        activity.onBackPressed();
                        EventBus.getDefault().post(new CreateRoomEvent(3, activity.roomId,
                                customMessageModel.getRoomInfo().getRoom_id()));
                    }
                });
    }
}
