/*
 * Shows a popup for joining a group through a QR code in a room. While the QR activity is not
 * bought, it shows an icon and a gift offer; tapping sends an unlock request. On success, the
 * model is marked bought, the returned image is shown, and each receiving seat gets a gift
 * animation, a charm update and chat messages. Once bought, the QR image is loaded into a bitmap,
 * and tapping saves it to the album and opens WeChat. setData draws both states and runs again
 * after an unlock.
 */
package com.telvero.buding.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.QRCodeActivityDetailModel;
import com.telvero.buding.model.QRCodeActivityUnlockModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.WheatUserListModel;
import com.telvero.buding.ui.room.ChatUtils;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SimpleTarget;
import com.tencent.bugly.crashreport.CrashReport;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class RoomAddGroupDialog extends CenterPopupView {


    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_image_1)
    ImageView ivImage1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Carries is_buy and the info (image url, icon, price, num). Unlocking changes it in place so
     * that setData can redraw.
     */
    private QRCodeActivityDetailModel model;
    private String eId;
    /**
     * Supplies the room id, the room details and the fragments that gifts update, and serves as
     * the request context.
     */
    private RoomIndexActivity activity;

    public RoomAddGroupDialog(Context context) {
        super(context);
    }
    public RoomAddGroupDialog(Context context, RoomIndexActivity activity, QRCodeActivityDetailModel model, String eId) {
        super(context);
        this.model = model;
        this.eId = eId;
        this.activity = activity;
    }


    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        // An is_buy of 1 selects the QR view; any other value shows the unlock offer.
        if (model.getIs_buy() == 1) {

            // The QR image loads asynchronously, so the bitmap field stays unset until
            // onResourceReady runs. Saving reads that field.
            ImageUtils.getBitmap(getContext(), model.getInfo().getImg_url(), 700, new SimpleTarget() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    ivImage.setImageBitmap(resource);
                }
            });

            ivImage.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icon's layout space while the QR image shows, whereas the other
            // branch hides the QR image with GONE.
            ivImage1.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            tv1.setText("（请点击保存到手机相册）\n保存或截图后打开微信扫码进群");
            tvOpen.setText("保存并打开微信");
        } else {

            ImageUtils.displayImage(ivImage1, model.getInfo().getIcon());

            ivImage.setVisibility(View.GONE);
            ivImage1.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tv1.setText("全麦送礼后\n即可查看群二维码");
            // The label shows what BigDecimalUtil.mul returns for the info's price and num, with 0
            // as its last argument.
            tvOpen.setText(String.format(Locale.CHINA, "全麦赠送（%s金币）",  BigDecimalUtil.mul(model.getInfo().getPrice(), model.getInfo().getNum(), 0)));
        }
    }

    /**
     * Set only by the image callback in setData, and read when saving to the album.
     */
    private Bitmap bitmap;
    // Launches WeChat's main screen
    private void openWX() {
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        Intent intent=new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The new-task flag lets startActivity run from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        getContext().startActivity(intent);
    }

    /**
     * The close icon and the action button both route here. The action depends on is_buy at click
     * time, so after a successful unlock the same button saves the QR image instead.
     */
    @OnClick({R.id.iv_close, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_open:

                if (model.getIs_buy() == 1) {
                    // Saving needs the storage permission group; the callback runs after the user
                    // answers.
                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            File file = com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, "Camera", Bitmap.CompressFormat.JPEG);
                            // save2Album returns null when writing fails. In that case WeChat is
                            // not opened and the user is told to take a screenshot.
                            if (file == null) {
                                ToastUtils.showLong("保存失败，请截图后打开微信添加群");
                            } else {
                                ToastUtils.showLong("正在打开微信");
                                openWX();
                            }
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showLong("您拒绝了权限。请手动截图后打开微信扫一扫");
                            // WeChat still opens when permission is denied, so the user can scan a
                            // screenshot.
                            openWX();
                        }
                    }).request();
                } else {
                    unlockQRCodeActivity();
                }
                break;
        }
    }


    private void unlockQRCodeActivity() {
        // Posts the activity's room_id and this dialog's eid. A failure is only logged, and the
        // dialog stays in the unlock view.
        ViseHttp.BASE(new ApiPostRequest(activity,"gift/room_ewm_send")
                .addParam("room_id", activity.roomId)
                .addParam("eid", eId))
                .request(new ACallback<QRCodeActivityUnlockModel>() {
                    @Override
                    public void onSuccess(QRCodeActivityUnlockModel data) {

                        // The model is marked bought and given the returned image url before
                        // setData runs. This switches the dialog to the QR view and makes the next
                        // tap save instead of unlock.
                        model.setIs_buy(1);
                        model.getInfo().setImg_url(data.getImg_url());
                        setData();

                        // Any error from parsing charm or sending gifts is reported to
                        // CrashReport. It does not undo the unlocked view already shown.
                        try {
                            if (data.getGet_ids() != null && data.getGet_ids().size() > 0) {
                                Map maps = null;
                                // A charm of exactly {} leaves maps null. Any other value is
                                // parsed as a JSON object keyed by seat number.
                                if (!"{}".equals(data.getCharm())) {
                                    // Strip escape backslashes before parsing
                                    String s1 = data.getCharm().replace("\\", "");
                                    // 需要用到GSON解析
                                    maps = new Gson().fromJson(s1,Map.class);
                                }

                                // Starts as "0" and goes unchanged to every seat when no map was
                                // parsed. With a map, each seat gets its own value, which is null
                                // when its key is absent.
                                String userCharm = "0";
                                for (WheatUserListModel.ListBean item : data.getGet_ids()) {
                                    // Seats are handled in list order; each gets its animation and
                                    // then its gift message.
                                    activity.giftAnimation(item.getWheat(), data.getGift_info());
                                    if (maps != null) {
                                        userCharm = (String)maps.get(String.valueOf(item.getWheat()));
                                    }
                                    sendGift(userCharm, item, data.getGift_info());
                                }
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onFail(int i, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void sendGift(String charm, WheatUserListModel.ListBean tager, GiftListModel.ListBean gift) {

        // The shared gift object is set to a count of 1 on every call, so each seat's message
        // reports one gift.
        gift.setNum(1);
        CustomMessageModel customMessageModel;

        // Seat 0 is the host. Its charm goes to roomMainFragment.setCharm, and the message target
        // is built from host_info with manager 2.
        if (tager.getWheat() == 0) {
            if (charm != null && charm.length() > 0) {
                // Integer.parseInt throws on a non-numeric charm. The exception reaches the catch
                // in onSuccess and skips the remaining seats.
                activity.roomMainFragment.setCharm(Integer.parseInt(charm));
            }
            RoomDetailModel.UserInfoBean targetUserInfo = new RoomDetailModel.UserInfoBean();
            targetUserInfo.setWheat(0);
            targetUserInfo.setManager(2);
            targetUserInfo.setAvatar(activity.roomDetailModel.getHost_info().getAvatar());
            targetUserInfo.setNickname(activity.roomDetailModel.getHost_info().getNickname());
            targetUserInfo.setSeat_url(activity.roomDetailModel.getHost_info().getSeat_url());
            targetUserInfo.setUser_id(activity.roomDetailModel.getHost_info().getUser_id());

            customMessageModel = new CustomMessageModel("GIFT", charm, activity.roomDetailModel.getUser_info(), targetUserInfo, gift);
            ChatUtils.getInstance().addGiftMessage(activity.roomDetailModel.getUser_info(), targetUserInfo, gift, false);
        } else {
            RoomDetailModel.UserInfoBean targetUserInfo = new RoomDetailModel.UserInfoBean(tager);
            customMessageModel = new CustomMessageModel("GIFT", charm, activity.roomDetailModel.getUser_info(), targetUserInfo, gift);
            // For other seats, the give statistics update only when charm is non-empty and the
            // seat is not 9, using the number parsed from the message content.
            if (charm != null && charm.length() > 0) {
                if (tager.getWheat() != 9) {
                    activity.roomMainFragment.sortView.setGiveStatisticalNum(tager.getWheat(), Integer.parseInt(customMessageModel.getContent()));
                }
            }
            ChatUtils.getInstance().addGiftMessage(activity.roomDetailModel.getUser_info(), targetUserInfo, gift, false);
        }

        // Both branches end by sending the GIFT message; the local chat entry was already added
        // with addGiftMessage.
        ChatUtils.getInstance().sendCustomMessage(customMessageModel);

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_add_group_dialog;
    }

}
