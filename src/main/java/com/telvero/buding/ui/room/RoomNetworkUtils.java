/*
 * Sends the voice room screen's server requests and applies each response to the room's shared
 * state. init stores the activity, its main fragment and the room id, and most requests read the
 * room id from there. A success callback typically writes into activity.roomDetailModel, redraws
 * seats through fragment.sortView, and broadcasts a CustomMessageModel through ChatUtils so other
 * members apply the same change. Seat moves also switch the client role of the RTC engine held by
 * RtcEngineUtils. One instance is shared process-wide; release drops the stored references and the
 * instance, so init must run again before the next room uses it.
 */
package com.telvero.buding.ui.room;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.dialog.GrabPasswordRedEnvelopeDialog;
import com.telvero.buding.dialog.GrabRedEnvelopeDialog;
import com.telvero.buding.dialog.SendRedEnvelopeDialog;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.ApplyUpMListModel;
import com.telvero.buding.model.BannerModel;
import com.telvero.buding.model.CreateRoomModel;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.DisposeApplyUpMModel;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.model.GiftGivingModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.GuessingDetailModel;
import com.telvero.buding.model.QRCodeActivityDetailModel;
import com.telvero.buding.model.RedPacketListModel;
import com.telvero.buding.model.RobRedPacketDetailModel;
import com.telvero.buding.model.RobRedPacketModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.RoomDetailsModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.model.UserCardModel;
import com.telvero.buding.model.WalletInfoModel;
import com.telvero.buding.model.WheatUserListModel;
import com.telvero.buding.ui.message.ChatActivity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RoomNetworkUtils {

    /**
     * Lazily created single instance. It is volatile so the double-checked creation in getInstance
     * publishes a fully built object to other threads, and release sets it back to null.
     */
    private static volatile RoomNetworkUtils roomNetworkUtils;
    /**
     * Screen references set by init and cleared by release. Callbacks that test these for null
     * skip their UI work when a response arrives after release; the other callbacks assume init is
     * still in effect.
     */
    private RoomIndexActivity activity;
    private RoomMainFragment fragment;
    /**
     * Room id from init, sent as room_id by most requests. release does not clear it, but release
     * also drops the instance, so a newly created instance starts without it.
     */
    private String roomId;

    /**
     * Double-checked locking: the unsynchronized first test keeps the common path lock-free. The
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static RoomNetworkUtils getInstance() {
        if (roomNetworkUtils == null) {
            synchronized (RoomNetworkUtils.class) {
                if (roomNetworkUtils == null) {
                    roomNetworkUtils = new RoomNetworkUtils();
                }
            }
        }
        return roomNetworkUtils;
    }


    private RoomNetworkUtils() {

    }

    /**
     * Must be called before any request whose callback dereferences activity or fragment. Calling
     * it again replaces all three values.
     */
    public void init(RoomIndexActivity activity, RoomMainFragment fragment, String roomId) {
        this.activity = activity;
        this.fragment = fragment;
        this.roomId = roomId;
    }

    /**
     * Clears the screen references and the singleton itself. Callbacks of requests already in
     * flight still belong to this object, so they see a null activity and fragment.
     */
    public void release() {
        activity = null;
        fragment = null;
        roomNetworkUtils = null;
    }


    /**
     * 请求房间接口
     * @param isRefreshWheatList 是否更新麦序
     */
    public void getRoomData(boolean isRefreshWheatList) {
        Log.e("1111", "getRedPacketList: =============重新获取房间接口");
        // Every success stores the fresh room model on the activity, but setData redraws only when
        // isRefreshWheatList is true, so false refreshes the data silently. Failures are ignored,
        // which leaves the previous model in place.
        ViseHttp.BASE(new ApiPostRequest("room/detail")
                .addParam("room_id", roomId)).request(new ACallback<RoomDetailModel>() {
            @Override
            public void onSuccess(RoomDetailModel roomDetailModel) {
                if (activity != null) {
                    activity.roomDetailModel = roomDetailModel;
                    if (isRefreshWheatList) {
                        activity.setData();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * 加入房间
     */
    public void joinRoom(String roomId, String password) {
        // Uses the roomId argument, not the stored one. Success does nothing locally, and a
        // failure is only logged.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/join_room")
                .addParam("room_id", roomId)
                .addParam("password", password)
        ).request(new ACallback<CreateRoomModel>() {
            @Override
            public void onSuccess(CreateRoomModel model) {
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 房间收藏
     */
    public void collectionRoom() {
        Log.e("1111", "getRedPacketList: =============收藏房间");
        ViseHttp.BASE(new ApiPostRequest(activity, "room/collect", "加载中...")
                .addParam("room_id", roomId)
        ).request(new ACallback<UploadModel>() {
            @Override
            public void onSuccess(UploadModel model) {
                ToastUtils.showLong("收藏成功");
                // An is_collect of 1 hides the collect icon and tells the fragment true; any other
                // value shows the icon again and passes false. The toast above appears for every
                // successful reply.
                activity.ivRoomCollection.setVisibility(model.getIs_collect() == 1 ? View.GONE : View.VISIBLE);
                fragment.setCollection(model.getIs_collect() == 1);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 上麦下麦操作
     * @param formUserInfoBean 操作人用户信息
     * @param wheat            麦的标识
     */
    public void upDownMic(RoomDetailModel.UserInfoBean formUserInfoBean, int wheat) {
        // Uses the same endpoint as switchM: a way of 0 leaves the seat, and any other value takes
        // seat number wheat. The local model, seat panel and RTC role change only after the server
        // accepts.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/wheat", "加载中...")
                .addParam("room_id", roomId)
                .addParam("way", String.valueOf(wheat))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // Finds the seat the user occupies by matching user_id, empties that seat in
                // roomDetailModel and remembers its number. If the user holds no seat, index stays
                // -1, and the method stops without messaging others or changing role.
                if (wheat == 0) {  // 下麦
                    int index = -1;
                    for (RoomDetailModel.WheatListBean bean : activity.roomDetailModel.getWheat_list()) {
                        if (bean.getUser_info() != null && formUserInfoBean.getUser_id() == bean.getUser_info().getUser_id()) {
                            bean.setIs_user(0);
                            bean.setUser_info(null);
                            index = bean.getWheat();
                            break;
                        }
                    }
                    if (index == -1) {
                        return;
                    }

                    // The DOWN_FROM_MIC broadcast needs the seat being vacated, so that seat is
                    // written into the user bean first. The local user's own wheat is then reset
                    // to 0, the value this method uses for leaving.
                    formUserInfoBean.setWheat(index);
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("DOWN_FROM_MIC", "", formUserInfoBean, null));
                    activity.roomDetailModel.getUser_info().setWheat(0);
                    fragment.sortView.downMic(index);
                    ToastUtils.showLong("下麦成功");
                    // 切换为观众角色
                    RtcEngineUtils.getInstance().getRtcEngine().setClientRole(2);
                    // 当前未开启麦克风
                    RtcEngineUtils.getInstance().isMicrophone = false;
                    // isMicrophone was just set to false, so the mic icon is drawn as off.
                    fragment.setIvMic(RtcEngineUtils.getInstance().isMicrophone);
                    // A wheat_type other than 0 keeps the apply-queue group visible (see
                    // updateRoomInfo). For type 1, the queue button is reset to its apply state so
                    // the user can queue again.
                    if (fragment.mActivity.roomDetailModel.getRoom_info().getWheat_type() == 1) {
                        fragment.ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence);
                        fragment.tvRoomMSequence.setText("申请上麦");
                    }
                } else {  // 上麦
                    // The bean carries the target seat both in the UP_TO_MIC broadcast and as the
                    // room model's current user; the panel then seats the user. The RTC role
                    // switches to 1, the role that sends audio.
                    formUserInfoBean.setWheat(wheat);
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("UP_TO_MIC", "", formUserInfoBean, null));
                    activity.roomDetailModel.setUser_info(formUserInfoBean);
                    fragment.sortView.upDownMic(formUserInfoBean);
                    ToastUtils.showLong("上麦成功");
                    // 切换为主播角色
                    RtcEngineUtils.getInstance().getRtcEngine().setClientRole(1);
                    RtcEngineUtils.getInstance().isMicrophone = false;
                    fragment.setIvMic(true);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 申请上麦
     */
    public void applyUpM(String type) {
        // A type of "1" sends a seat request, and the button switches to its waiting look. Any
        // other value cancels the request and restores the apply look.
        Log.e("1111", "getRedPacketList: =============申请上麦");
        ViseHttp.BASE(new ApiPostRequest(activity, "room/chat_apply", "加载中...")
                .addParam("room_id", roomId)
                .addParam("type", type)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                if ("1".equals(type)) {
                    ToastUtils.showLong("申请成功");
                    fragment.ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence_wait);
                    fragment.tvRoomMSequence.setText("等待上麦");
                } else {
                    ToastUtils.showLong("取消成功");
                    fragment.ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence);
                    fragment.tvRoomMSequence.setText("申请上麦");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 上麦切换麦的标识
     * @param formUserInfoBean 操作人用户信息
     * @param wheat            麦的标识
     */
    public void switchM(RoomDetailModel.UserInfoBean formUserInfoBean, int wheat) {
        ViseHttp.BASE(new ApiPostRequest(activity, "room/wheat", "加载中...")
                .addParam("room_id", roomId)
                .addParam("way", String.valueOf(wheat))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // Copies the bean so the broadcast can carry the old seat and the new seat side by
                // side; calling setWheat on a single shared bean would overwrite both. For
                // example, with formUserInfoBean on seat 2 and wheat 5, the SWITCH_MIC message
                // pairs seat 2 with seat 5.
                RoomDetailModel.UserInfoBean toUserInfoBean = new RoomDetailModel.UserInfoBean(formUserInfoBean);
                toUserInfoBean.setWheat(wheat);
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("SWITCH_MIC", "", formUserInfoBean, toUserInfoBean));
                activity.roomDetailModel.setUser_info(toUserInfoBean);
                fragment.sortView.switchMic(formUserInfoBean, toUserInfoBean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 踢麦
     * @param userInfoBean 操作人用户信息
     * @param wheat        麦的标识
     */
    public void kickingDownMic(RoomDetailModel.UserInfoBean userInfoBean, int wheat) {
        // Removes another user from a seat by user id. The server call has no seat parameter, so
        // wheat is used only for the broadcast content and the local seat panel.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/down_mike", "加载中...")
                .addParam("room_id", roomId)
                .addParam("user_id", String.valueOf(userInfoBean.getUser_id()))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The message content is the seat number as text, the kicked user goes in the
                // receiver slot, and the sender slot is null.
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("KICKING_DOWN_MIC", String.valueOf(wheat), null, userInfoBean));
                fragment.sortView.kickingDownMic(wheat, null);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 锁麦
     * @param userInfoBean 操作人用户信息
     * @param type         1=锁麦，其他=解麦
     * @param wheat        麦的标识
     */
    public void lockWheat(RoomDetailModel.UserInfoBean userInfoBean, int type, int wheat) {
        // Locks or unlocks a seat through the same endpoint; the seat number is sent as way.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/lock_mike", "加载中...")
                .addParam("room_id", roomId)
                .addParam("type", String.valueOf(type))
                .addParam("way", String.valueOf(wheat))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel(1 == type ? "LOCK_WHEAT" : "UN_LOCK_WHEAT", String.valueOf(wheat), null, userInfoBean));
                // wheat_list is read by position, with seat 1 at index 0, so seat 3 gives index 2.
                // wheat must lie between 1 and the list size, or get throws. For both lock and
                // unlock, any occupant is dropped from the panel and the model before the lock
                // icon changes.
                int index = wheat - 1;
                fragment.sortView.kickingDownMic(wheat, null);
                activity.roomDetailModel.getWheat_list().get(index).setIs_user(0);
                activity.roomDetailModel.getWheat_list().get(index).setUser_info(null);
                fragment.sortView.lockWheat(type, wheat);
                ToastUtils.showLong(1 == type ? "锁麦成功" : "解麦成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 麦克风禁播禁言
     * @param wheat  麦的标识
     * @param userId 操作人Id
     */
    public void openCloseMic(int wheat, int userId) {
        // The arguments choose the seat for the request, but the response's wheat and status drive
        // the local update, so the screen follows the server's answer. userId only rides along in
        // the WHEAT_MIKE message.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/chat_barley", "加载中...")
                .addParam("room_id", roomId)
                .addParam("way", String.valueOf(wheat))
        ).request(new ACallback<GiftGivingModel>() {
            @Override
            public void onSuccess(GiftGivingModel model) {
                // Converts the server's seat number to a list index the same way as lockWheat, so
                // seat 4 is index 3.
                int index = model.getWheat() - 1;
                fragment.sortView.openCloseMic(model.getWheat(), model.getStatus());
                activity.roomDetailModel.getWheat_list().get(index).setIs_wheat_fashen(model.getStatus());
                CustomMessageModel.Message message = new CustomMessageModel.Message(model.getWheat(), model.getStatus(), userId);
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("WHEAT_MIKE", new Gson().toJson(message), null, null));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 设置麦上倒计时
     * @param wheat     麦的标识
     * @param countdown 倒计时秒数
     */
    public void countdown(int wheat, long countdown) {
        // Builds a one-entry JSON object keyed by seat. For example, seat 2 with 60 seconds gives
        // {"2":"60"}.
        String wheatStr = String.format(Locale.CHINA, "{\"%s\":\"%s\"}", wheat, countdown);
        ViseHttp.BASE(new ApiPostRequest(activity, "room/set_wheat_down_time", "加载中...")
                .addParam("room_id", roomId)
                .addParam("wheat_str", wheatStr)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The end time is computed when the reply arrives, not when the request was sent:
                // a 60 second countdown whose reply comes at time T ms ends at T + 60000. Other
                // members get the end time in seconds, while the local panel gets it in
                // milliseconds.
                long endTime = System.currentTimeMillis() + (countdown * 1000);
                CustomMessageModel.Message message = new CustomMessageModel.Message(wheat, endTime / 1000);
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("COUNTDOWN", new Gson().toJson(message), null, null));
                fragment.sortView.countdown(wheat, endTime);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 关闭麦上倒计时
     * @param wheat 麦的标识
     */
    public void closeCountdown(int wheat) {
        // Cancels a seat countdown. This endpoint takes the seat as mic rather than way, and the
        // broadcast content is the bare seat number.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/cancel_wheat_down_time", "加载中...")
                .addParam("room_id", roomId)
                .addParam("mic", String.valueOf(wheat))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("CLOSE_COUNTDOWN", String.valueOf(wheat), null, null));
                fragment.sortView.closeCountdown(wheat);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 切换魅力值倍率
     * <p>
     * 注：不请求接口
     */
    public void changePercent() {
        // Makes no request; the toggled ratio is broadcast and applied locally. When
        // RoomIndexActivity.percent is 0.8, both lines use 0.85; otherwise both use 0.8, so the
        // two expressions always agree. This method does not assign percent itself; refreshPercent
        // receives the new value.
        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("CHANGE_PERCENT", String.valueOf(RoomIndexActivity.percent == 0.8f ? 0.85f : 0.8f), null, null));
        fragment.refreshPercent(RoomIndexActivity.percent != 0.8f ? 0.8f : 0.85f);
    }

    /**
     * 开启或关闭打赏统计
     */
    public void giveStatistical(boolean isSelect, int wheat) {
        Log.e("1111", "getRedPacketList: =============关闭打赏统计");
        // A type of 1 turns a gift tally on and 0 turns it off. The seat is sent as way, and the
        // values 9 and 0 are handled as special targets below.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/mike_status", "加载中...")
                .addParam("room_id", roomId)
                .addParam("type", isSelect ? "1" : "0")
                .addParam("way", String.valueOf(wheat))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel(isSelect ? "OPEN_CHARM" : "CLOSE_CHARM", String.valueOf(wheat), null, null));
                // With 9, the panel tally is toggled with no seat number and the host and room
                // charm flags are set too. With 0, only the host's flag and counter change. Any
                // other value toggles that one seat. Both special cases reset the host counter
                // text to 0 and show the ratio label only when the tally is enabled and the
                // viewer's identity is 2. The label reads x0.8 when percent is anything but 0.8,
                // and x0.85 otherwise.
                if (wheat == 9) {
                    fragment.sortView.setGiveStatistical(isSelect ? 1 : 0);
                    activity.roomDetailModel.getHost_info().setIs_charm_status(isSelect ? 1 : 0);
                    activity.roomDetailModel.getRoom_info().setCharm_status(isSelect ? 1 : 0);
                    fragment.tvRoomCharm.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
                    fragment.tvRoomCharm.setText("0");
                    fragment.tvPercent.setVisibility(isSelect && fragment.mActivity.identity == 2 ? View.VISIBLE : View.INVISIBLE);
                    fragment.tvPercent.setText("x" + (RoomIndexActivity.percent != 0.8f ? "0.8" : "0.85"));
                } else if (wheat == 0) {
                    activity.roomDetailModel.getHost_info().setIs_charm_status(isSelect ? 1 : 0);
                    fragment.tvRoomCharm.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
                    fragment.tvRoomCharm.setText("0");
                    fragment.tvPercent.setVisibility(isSelect && fragment.mActivity.identity == 2 ? View.VISIBLE : View.INVISIBLE);
                    fragment.tvPercent.setText("x" + (RoomIndexActivity.percent != 0.8f ? "0.8" : "0.85"));
                } else {
                    fragment.sortView.setGiveStatistical(isSelect ? 1 : 0, wheat);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }


    /**
     * 清空打赏统计
     */
    public void clearGiveStatistical(int wheat) {
        Log.e("1111", "getRedPacketList: =============清空打赏统计");
        // Zeroes gift tallies using the giveStatistical seat convention. A 9 runs the panel-wide
        // clear and resets the host counter, 0 resets only the host counter, and any other seat
        // clears just that seat.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/clear_mike", "加载中...")
                .addParam("room_id", roomId)
                .addParam("way", String.valueOf(wheat))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("CLEAR_CHARM", String.valueOf(wheat), null, null));
                if (wheat == 9) {
                    fragment.sortView.clearGiveStatistical();
                    fragment.tvRoomCharm.setText("0");
                } else if (wheat == 0) {
                    fragment.tvRoomCharm.setText("0");
                } else {
                    fragment.sortView.clearGiveStatistical(wheat);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 退出房间
     */
    public void userExitRoom() {
        Log.e("1111", "getRedPacketList: =============退出房间");
        // Success and failure run the same teardown, so the user leaves even when the server call
        // fails. The teardown disconnects chat, posts the CreateRoomEvent for this room's chat id,
        // leaves the voice channel, sets isLeaveChannel, and then finishes the activity.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/close", "加载中...")
                .addParam("room_id", roomId)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().disconnectChat();
                EventBus.getDefault().post(new CreateRoomEvent(2, ChatActivity.getImId(roomId)));
                RtcEngineUtils.getInstance().leaveChannel();
                activity.isLeaveChannel = true;
                activity.finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ChatUtils.getInstance().disconnectChat();
                EventBus.getDefault().post(new CreateRoomEvent(2, ChatActivity.getImId(roomId)));
                RtcEngineUtils.getInstance().leaveChannel();
                activity.isLeaveChannel = true;
                activity.finish();
            }
        });
    }


    /**
     * 赠送礼物
     *
     * @param listBean 赠送礼物的用户
     */
    private void showGivingGiftDialog(WheatUserListModel.ListBean listBean) {
        Log.e("1111", "getRedPacketList: =============获取麦上用户列表");
        List<WheatUserListModel.ListBean> list = new ArrayList<>();
        // Picks the receivers for the gift panel. A host target is shown at seat 0 without a
        // request; any other case needs the current seat list from the server.
        if (listBean != null && listBean.getUser_id() == activity.roomDetailModel.getHost_info().getUser_id()) {
            listBean.setWheat(0);
            list.add(listBean);
            fragment.showGivingGiftDialog(list);
        } else {
            ViseHttp.BASE(new ApiPostRequest(activity, "room/wheat_user_list", "加载中...")
                    .addParam("room_id", roomId)
            ).request(new ACallback<WheatUserListModel>() {
                @Override
                public void onSuccess(WheatUserListModel model) {
                    // With a target, its seat is copied from the list entry whose user id matches.
                    // If the target is not seated, it keeps the wheat it came with, and the panel
                    // still opens for it alone. Without a target, the panel offers every user the
                    // server returned.
                    if (listBean != null) {
                        for (WheatUserListModel.ListBean bean : model.getList()) {
                            if (listBean.getUser_id() == bean.getUser_id()) {
                                listBean.setWheat(bean.getWheat());
                                break;
                            }
                        }
                        list.add(listBean);
                        fragment.showGivingGiftDialog(list);
                    } else {
                        fragment.showGivingGiftDialog(model.getList());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    LogUtils.d(errMsg);
                }
            });
        }
    }


    /**
     * 查看用户名片
     * @param userId 用户Id
     */
    public void lookUserCard(int userId) {
        Log.e("1111", "getRedPacketList: =============查看资料卡");
        // Hands the returned card model straight to the activity for display; failures are only
        // logged.
        ViseHttp.BASE(new ApiPostRequest(activity, "user/look_card", "加载中...")
                .addParam("user_id", String.valueOf(userId))
        ).request(new ACallback<UserCardModel>() {
            @Override
            public void onSuccess(UserCardModel model) {
                activity.lookData(model);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 设置或取消管理员
     */
    public void managerOperate(RoomDetailModel.WheatListBean model) {
        // The response's is_manager value is written to the seat's entry in roomDetailModel, to
        // the seat panel, and to the passed bean. That bean then goes out as the MANAGER_OPERATE
        // receiver. As elsewhere, the list index is the seat number minus 1.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/manager_operate", "加载中...")
                .addParam("room_id", roomId)
                .addParam("user_id", String.valueOf(model.getUser_info().getUser_id()))
        ).request(new ACallback<GiftGivingModel>() {
            @Override
            public void onSuccess(GiftGivingModel m) {
                int index = model.getWheat() - 1;
                fragment.mActivity.roomDetailModel.getWheat_list().get(index).getUser_info().setManager(m.getIs_manager());
                fragment.mActivity.roomDetailModel.getWheat_list().get(index).getUser_info().setWheat(model.getWheat());
                fragment.sortView.managerOperate(m.getIs_manager(), model.getWheat());
                model.getUser_info().setManager(m.getIs_manager());
                model.getUser_info().setWheat(model.getWheat());
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("MANAGER_OPERATE", "", null, model.getUser_info()));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 获取该用户钱包信息
     */
    public void getWalletInfo() {
        Log.e("1111", "getRedPacketList: =============获取钱包信息");
        // Refreshes the cached coin balance. The gift panel is updated only while it is showing,
        // and both writes are null-guarded, so a reply after release changes nothing.
        ViseHttp.BASE(new ApiPostRequest(activity, "wallet/my_wallet")
        ).request(new ACallback<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel model) {
                if (fragment != null && fragment.giftDialog != null && fragment.giftDialog.isShow()) {
                    fragment.giftDialog.setCoin(model.getCoin());
                }
                if (activity != null) {
                    activity.coin = model.getCoin();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }


    /**
     * 加载钱包信息成功后弹出礼物面板
     */
    public void getWalletInfoGift(WheatUserListModel.ListBean listBean) {
        Log.e("1111", "getRedPacketList: =============获取钱包信息后打开礼物");
        // The gift panel opens on success and on failure alike; on failure, the activity's coin
        // keeps its earlier value. The calls go through getInstance(), so they reach whichever
        // instance is current when the reply arrives.
        ViseHttp.BASE(new ApiPostRequest(activity, "wallet/my_wallet")
        ).request(new ACallback<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel model) {
                if (activity != null) {
                    activity.coin = model.getCoin();
                }
                getInstance().showGivingGiftDialog(listBean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getInstance().showGivingGiftDialog(listBean);
            }
        });
    }


    /**
     * 请求获取红包列表接口
     */
    public void getRedPacketList(String roomId, boolean isShowDialog) {
        Log.e("1111", "getRedPacketList: =============请求获取红包列表接口");
        // Uses the roomId argument. The red packet icon shows when the list is non-empty and hides
        // when it is empty. The list dialog opens only when isShowDialog is true, even for an
        // empty list. Nothing happens if the fragment or its icon is gone, or on failure.
        ViseHttp.BASE(new ApiPostRequest(activity, "redpakg/list"))
                .addParam("room_id", roomId)
                .request(new ACallback<RedPacketListModel>() {
            @Override
            public void onSuccess(RedPacketListModel model) {
                if (fragment != null && fragment.ivRedEnvelope != null) {
                    if (isShowDialog) {
                        fragment.ivRedEnvelope.setVisibility(model.getList().size() > 0 ? View.VISIBLE : View.GONE);
                        fragment.showRedEnvelopeList(model.getList());
                    } else {
                        fragment.ivRedEnvelope.setVisibility(model.getList().size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * 抢普通红包
     *
     * @param redEnvelopeId 红包Id
     */
    public void robRedPacket(String redEnvelopeId, String lockPwd, GrabRedEnvelopeDialog grabRedEnvelopeDialog) {
        Log.e("1111", "getRedPacketList: =============抢普通红包");
        // Sends its fields with addForm, unlike most requests here. The result opens in the given
        // grab dialog, or through the fragment when no dialog is passed. Failures are silent.
        ViseHttp.BASE(new ApiPostRequest(activity, "redpakg/start", "加载中...")
                .addForm("id", redEnvelopeId)
                .addForm("lock_pwd", lockPwd)
        ).request(new ACallback<RobRedPacketModel>() {
            @Override
            public void onSuccess(RobRedPacketModel model) {
                if (grabRedEnvelopeDialog != null) {
                    grabRedEnvelopeDialog.showDetail(model);
                } else {
                    fragment.showRedEnvelopeDialog(model);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * 请求房间下面的活动的接口
     */
    public void getRoomDetailsList() {
        // Uses the same endpoint as getBanner and differs only in the App-Api-Version header and
        // the type parameter: 1000 and 100 here, 1001 and 1 there. The list is shown only while
        // both screen references are set.
        ViseHttp.BASE(new ApiPostRequest(activity, "banner/get_list")
                .addHeader("App-Api-Version", "1000")
                .addParam("room_id", roomId)
                .addParam("type", "100")
                .addParam("area", "0")).request(new ACallback<List<RoomDetailsModel>>() {
            @Override
            public void onSuccess(List<RoomDetailsModel> list) {
                if (fragment != null && activity != null) {
                    fragment.showRoomDetailsListDialog(list);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 请求轮播图及加群活动接口
     */
    public void getBanner() {
        Log.e("1111", "getRedPacketList: =============获取轮播图");
        ViseHttp.BASE(new ApiPostRequest(activity, "banner/get_list")
                .addHeader("App-Api-Version", "1001")
                .addParam("room_id", roomId)
                .addParam("type", "1")
                .addParam("area", "0")
        ).request(new ACallback<BannerModel>() {
            @Override
            public void onSuccess(BannerModel model) {
                // Returns early once released. Banners are set from every reply that passes this
                // check. With no group activities, an open add-group dialog is dismissed and the
                // add-group bar hidden, so stale offers disappear. The gift senders in
                // clearAllGift and giftGiving also call this after each gift.
                if (fragment == null || activity == null) {
                    return;
                }
                fragment.setBanner(model.getList());
                if (model.getActivity_list() != null && model.getActivity_list().size() > 0) {
                    fragment.showAddGroup(model.getActivity_list());
                } else {
                    if (activity.roomAddGroupDialog != null) {
                        activity.roomAddGroupDialog.dismiss();
                    }
                    if (fragment.clAddGroup != null) {
                        fragment.clAddGroup.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 二维码扫描
     *
     * @param eId 二维码标识
     */
    public void getQRCodeActivityDetail(String eId) {
        Log.e("1111", "getRedPacketList: =============二维码活动信息");
        // The scanned id goes to the server as eid and is passed back to activity.addGroup
        // together with the result.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/ewm_activity_detail")
                .addParam("room_id", roomId)
                .addParam("eid", eId)
        ).request(new ACallback<QRCodeActivityDetailModel>() {
            @Override
            public void onSuccess(QRCodeActivityDetailModel model) {
                if (activity != null) {
                    activity.addGroup(model, eId);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 红包详情
     */
    public void redPacketDetail(String id) {
        // Shows only the info part of the response; failures are silent.
        ViseHttp.BASE(new ApiPostRequest(activity, "redpakg/detail", "加载中...")
                .addForm("id", id)
        ).request(new ACallback<RobRedPacketDetailModel>() {
            @Override
            public void onSuccess(RobRedPacketDetailModel model) {
                fragment.showRedEnvelopeDetailDialog(model.getInfo());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * 处理用户上麦申请
     *
     * @param userId 用户Id
     * @param wheat  麦的标识
     */
    public void disposeApplyUpM(int userId, int wheat, BottomPopupView dialog) {
        // The type is fixed at 0 here. On success, the given dialog is closed, and HOLD_WHEAT
        // carries the seat number from the response (not the requested way) together with the user
        // id.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/chat_audit_apply", "加载中...")
                .addParam("room_id", roomId)
                .addParam("user_id", String.valueOf(userId))
                .addParam("way", String.valueOf(wheat))
                .addParam("type", "0")
        ).request(new ACallback<DisposeApplyUpMModel>() {
            @Override
            public void onSuccess(DisposeApplyUpMModel model) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CustomMessageModel.Message message = new CustomMessageModel.Message(model.getWheat(), userId);
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("HOLD_WHEAT", new Gson().toJson(message), null, null));
                ToastUtils.showLong("操作成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }


    /**
     * 获取申请上麦列表
     */
    public void getApplyUpMList() {
        Log.e("1111", "getRedPacketList: =============获取申请上麦列表");
        // Passes the whole response to the apply-list dialog; failures are only logged.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/chat_apply_list", "加载中...")
                .addParam("room_id", roomId)
        ).request(new ACallback<ApplyUpMListModel>() {
            @Override
            public void onSuccess(ApplyUpMListModel model) {
                fragment.showApplyForUpMSequenceDialog(model);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 房间关闭或开启公屏
     */
    public void closeScreen(boolean isCloseScreen) {
        Log.e("1111", "getRedPacketList: =============锁公屏");
        // A true flag closes the public chat and false reopens it. The flag is broadcast, stored
        // on the room model as is_close_screen, and then applied locally through
        // ChatUtils.closeScreen.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/close_screen", "加载中...")
                .addParam("room_id", roomId)
                .addParam("type", isCloseScreen ? "1" : "0")
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("CLOSE_SCREEN", isCloseScreen ? "1" : "0", null, null));
                activity.roomDetailModel.getRoom_info().setIs_close_screen(isCloseScreen ? 1 : 0);
                ToastUtils.showLong(isCloseScreen ? "公屏关闭" : "公屏开启");
                ChatUtils.getInstance().closeScreen();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 更新房间信息
     *
     * @param map 请求参数
     */
    public void updateRoomInfo(Map<String, String> map) {
        Log.e("1111", "getRedPacketList: =============更新房间信息");
        // Every map entry is sent alongside room_id, but only a wheat_type key gets local
        // handling; other keys change nothing on this screen.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/update", "加载中...")
                .addParam("room_id", roomId)
                .addParams(map)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                if (map.containsKey("wheat_type")) {
                    // A wheat_type of "0" means free seating: the apply-queue group is hidden and
                    // the toast reports free seating on. Any other value shows the group. A null
                    // value is parsed as 0 for the room model.
                    String wheatType = map.get("wheat_type");
                    activity.roomDetailModel.getRoom_info().setWheat_type(Integer.parseInt(wheatType != null ? wheatType : "0"));
                    fragment.groupMSequence.setVisibility("0".equals(wheatType) ? View.GONE : View.VISIBLE);
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("WHEAT_TYPE", wheatType, null, null));
                    ToastUtils.showLong("0".equals(wheatType) ? "已开启自由上下麦" : "已关闭自由上下麦");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }


    /**
     * 用户退出房间
     */
    public void userExitRoom(String roomId) {
        // Fire-and-forget leave for the given room id. Unlike the no-argument version, it does no
        // teardown and ignores the reply.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/close", "加载中...")
                .addParam("room_id", roomId)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 官方关闭房间
     */
    public void closeRoom() {
        Log.e("1111", "getRedPacketList: =============官方关闭房间");
        // Runs the same teardown as userExitRoom on both outcomes, except that no CreateRoomEvent
        // is posted.
        ViseHttp.BASE(new ApiPostRequest(activity, "room/sociaty_close", "加载中...")
                .addParam("room_id", roomId)
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ChatUtils.getInstance().disconnectChat();
                RtcEngineUtils.getInstance().leaveChannel();
                activity.isLeaveChannel = true;
                activity.finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ChatUtils.getInstance().disconnectChat();
                RtcEngineUtils.getInstance().leaveChannel();
                activity.isLeaveChannel = true;
                activity.finish();
            }
        });
    }


    /**
     * 获取礼物列表
     */
    public void getGiftList() {
        Log.e("1111", "getRedPacketList: =============获取礼物列表");
        // Caches the gift catalog on the fragment for the gift panel; a failure leaves the
        // previous list in place.
        ViseHttp.BASE(new ApiPostRequest(activity, "gift/list")
                .addHeader("App-Api-Version", "1001")
        ).request(new ACallback<GiftListModel>() {
            @Override
            public void onSuccess(GiftListModel model) {
                fragment.giftList = model.getList();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    /**
     * 礼物面板活动区域全部送出礼物
     */
    public void clearAllGift(List<WheatUserListModel.ListBean> list, List<GiftListModel.ListBean> giftInfoList) {
        Log.e("1111", "getRedPacketList: =============全部送出");
        // 麦序 -> 收礼人Id
        Map<String, String> map = new HashMap<>();
        // Seat 0 is sent with the host's id, and other seats with the bean's own user id. For
        // example, host 100 and user 200 on seat 3 give {"0":"100","3":"200"}. A repeated seat
        // keeps the last id.
        for (WheatUserListModel.ListBean bean : list) {
            map.put(String.valueOf(bean.getWheat()), String.valueOf(bean.getWheat() == 0 ? activity.roomDetailModel.getHost_info().getUser_id() : bean.getUser_id()));
        }

        // The reply carries the new coin balance and a charm JSON string keyed by seat.
        ViseHttp.BASE(new ApiPostRequest(activity, "gift/room_backpack_clear", "加载中...")
                .addParam("room_id", roomId)
                .addParam("get_ids", new Gson().toJson(map))
        ).request(new ACallback<GiftGivingModel>() {
            @Override
            public void onSuccess(GiftGivingModel model) {
                if (activity == null || fragment == null) {
                    return;
                }
                activity.coin = model.getCoin();
                if (fragment.giftDialog != null && fragment.giftDialog.isShow()) {
                    fragment.giftDialog.refreshBackpack();
                }
                // charm字符串转Map
                Map<String, String> charmMap = null;
                // The string "{}" leaves charmMap null, so charm stays "0". Any other string has
                // its backslashes removed before Gson parses it into a Map keyed by seat number as
                // text.
                if (!"{}".equals(model.getCharm())) {
                    charmMap = new Gson().fromJson(model.getCharm().replace("\\", ""), Map.class);
                }
                // Only the first receiver drives the local charm update and the GIFT messages. The
                // list must be non-empty, because get(0) throws on an empty list. A seat missing
                // from the map yields a null charm, which the checks below skip.
                WheatUserListModel.ListBean bean = list.get(0);
                if (bean == null) {
                    return;
                }
                String charm = "0";
                if (charmMap != null) {
                    charm = charmMap.get(String.valueOf(bean.getWheat()));
                }
                RoomDetailModel.UserInfoBean toUserInfoBean; // 收礼人信息
                // For the host on seat 0, a receiver bean is built from host_info with manager 2,
                // and the host counter is set from charm. For a seated user, that seat's counter
                // is updated unless the seat is 9, and the receiver bean is copied from the list
                // entry.
                if (bean.getWheat() == 0) { // 房主
                    if (charm != null && charm.length() > 0) {
                        fragment.setCharm(Integer.parseInt(charm));
                    }
                    toUserInfoBean = new RoomDetailModel.UserInfoBean();
                    toUserInfoBean.setWheat(0);
                    toUserInfoBean.setManager(2);
                    toUserInfoBean.setAvatar(activity.roomDetailModel.getHost_info().getAvatar());
                    toUserInfoBean.setNickname(activity.roomDetailModel.getHost_info().getNickname());
                    toUserInfoBean.setSeat_url(activity.roomDetailModel.getHost_info().getSeat_url());
                    toUserInfoBean.setUser_id(activity.roomDetailModel.getHost_info().getUser_id());
                } else { // 麦上用户
                    if (charm != null && charm.length() > 0 && bean.getWheat() != 9) {
                        fragment.sortView.setGiveStatisticalNum(bean.getWheat(), Integer.parseInt(charm));
                    }
                    toUserInfoBean = new RoomDetailModel.UserInfoBean(bean);
                }
                // 依次间隔300ms送出所有礼物
                long delayTime = 0;
                RoomDetailModel.UserInfoBean finalToUserInfoBean = toUserInfoBean;
                String finalCharm = charm;
                // Each gift is scheduled 300 ms after the previous one, starting at once, so three
                // gifts fire at 0, 300 and 600 ms. Each Handler is bound to the thread running
                // onSuccess, which must have a Looper. Each gift's count is copied from number
                // into num before it is sent.
                for (GiftListModel.ListBean giftListModel : giftInfoList) {
                    giftListModel.setNum(giftListModel.getNumber());
                    new Handler().postDelayed(() -> sendGift(bean.getWheat(), finalToUserInfoBean, finalCharm, giftListModel), delayTime);
                    delayTime += 300;
                }
            }

            // 发送礼物
            private void sendGift(int wheat, RoomDetailModel.UserInfoBean toUserInfoBean, String charm, GiftListModel.ListBean giftInfo) {
                // Plays the seat animation, adds the local chat line, broadcasts GIFT with the
                // charm text, and then refreshes banners. Any exception from these steps is caught
                // and discarded here instead of reaching the Handler.
                try {
                    activity.giftAnimation(wheat, giftInfo);
                    ChatUtils.getInstance().addGiftMessage(activity.roomDetailModel.getUser_info(), toUserInfoBean, giftInfo, false);
                    ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("GIFT", charm, activity.roomDetailModel.getUser_info(), toUserInfoBean, giftInfo));
                    getBanner();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }


    /**
     * 赠送礼物
     * <p>
     * type=1：普通赠送，type=2：背包赠送，type=3：盲盒赠送
     */
    public void giftGiving(List<WheatUserListModel.ListBean> list, GiftListModel.ListBean giftInfo, int type) {
        Log.e("1111", "getRedPacketList: =============送礼物");
        // 麦序 -> 收礼人Id
        Map<String, String> map = new HashMap<>();
        // Builds the same seat-to-receiver map as clearAllGift, with seat 0 mapped to the host's
        // id.
        for (WheatUserListModel.ListBean bean : list) {
            map.put(String.valueOf(bean.getWheat()), String.valueOf(bean.getWheat() == 0 ? activity.roomDetailModel.getHost_info().getUser_id() : bean.getUser_id()));
        }

        // A type of 1 posts to the normal send endpoint, 2 to the backpack endpoint, and any other
        // value to the blind box endpoint. The gift id and count are each sent under two names,
        // gift_id/id and gift_num/num.
        ViseHttp.BASE(new ApiPostRequest(activity, type == 1 ? "gift/room_gift_send" : type == 2 ? "gift/room_backpack_send" : "manghe/start", "加载中...")
                .addParam("room_id", roomId)
                .addParam("gift_id", String.valueOf(giftInfo.getId()))
                .addParam("id", String.valueOf(giftInfo.getId()))
                .addParam("gift_num", String.valueOf(giftInfo.getNum()))
                .addParam("num", String.valueOf(giftInfo.getNum()))
                .addParam("get_ids", new Gson().toJson(map))
        ).request(new ACallback<GiftGivingModel>() {
            // Kept on the callback object so the delayed blind box lambdas can read and write them
            // after onSuccess returns. timeMap is rebuilt each time the 2 second task runs.
            Map<String, String> charmMap = null;
            Map<Integer, Integer> timeMap = null;

            @Override
            public void onSuccess(GiftGivingModel model) {
                // Any exception in the synchronous part of the reply handling is discarded; the
                // tasks posted to a Handler run later, outside this try.
                try {
                    if (activity == null || fragment == null) {
                        return;
                    }
                    activity.coin = model.getCoin();
                    if (fragment.giftDialog != null && fragment.giftDialog.isShow()) {
                        // A type of 2 reloads the backpack; the other types refresh the coin shown
                        // in the open panel.
                        if (type == 2) {
                            fragment.giftDialog.refreshBackpack();
                        } else {
                            fragment.giftDialog.setCoin(model.getCoin());
                        }
                    }
                    // charm字符串转Map
                    if (!"{}".equals(model.getCharm())) {
                        charmMap = new Gson().fromJson(model.getCharm().replace("\\", ""), Map.class);
                    }
                    // For a blind box, the box animation and MANGHE_GIFT go out first, and the
                    // contents are revealed 2000 ms later. In that task, each seat keeps its own
                    // running delay that grows by 300 ms per gift. For example, two gifts for seat
                    // 2 and one for seat 5 fire at 300, 600 and 300 ms, so different seats play
                    // together while one seat's gifts are spaced out.
                    if (type == 3) {
                        activity.mangHeGiftAnimation(giftInfo.getAnimation());
                        ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("MANGHE_GIFT", giftInfo));
                        new Handler().postDelayed(() -> {
                            timeMap = new HashMap<>();
                            for (GiftListModel.ListBean giftListModel : model.getList()) {
                                if (timeMap.containsKey(giftListModel.getWay())) {
                                    timeMap.put(giftListModel.getWay(), timeMap.get(giftListModel.getWay()) + 300);
                                } else {
                                    timeMap.put(giftListModel.getWay(), 300);
                                }
                                giftListModel.setIs_manghe(1);
                                // Without a charm map the charm is "0"; with one, a missing seat
                                // gives null. The receiver is looked up by seat in the original
                                // list, and sendGift drops gifts for seats not in it.
                                String charm = charmMap != null ? charmMap.get(String.valueOf(giftListModel.getWay())) : "0";
                                giftListModel.setNum(giftListModel.getNumber());
                                String finalCharm = charm;
                                new Handler().postDelayed(() -> {
                                    activity.giftAnimation(giftListModel.getWay(), giftListModel);
                                    sendGift(finalCharm, getWheatListBean(giftListModel.getWay()), giftListModel, type);
                                }, timeMap.get(giftListModel.getWay()));
                            }
                        }, 2000);
                    } else {
                        // For regular and backpack gifts, every chosen receiver gets the animation
                        // and a GIFT message at once, each with its own charm value, or "0" when
                        // the reply had an empty charm object.
                        for (WheatUserListModel.ListBean bean : list) {
                            activity.giftAnimation(bean.getWheat(), giftInfo);
                            String charm = "0";
                            if (charmMap != null) {
                                charm = charmMap.get(String.valueOf(bean.getWheat()));
                            }
                            sendGift(charm, bean, giftInfo, type);
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Searches the chosen receivers by seat number and returns null when no receiver sits
            // there.
            private WheatUserListModel.ListBean getWheatListBean(int wheat) {
                for (WheatUserListModel.ListBean bean : list) {
                    if (wheat == bean.getWheat()) {
                        return bean;
                    }
                }
                return null;
            }


            // 发送礼物
            private void sendGift(String charm, WheatUserListModel.ListBean bean, GiftListModel.ListBean giftInfo, int type) {
                // For the host on seat 0, a receiver bean is built from host_info and the host
                // counter is updated. Other seats copy the list bean and update that seat's
                // counter, except seat 9. The last addGiftMessage argument marks blind box gifts.
                // Every gift is then broadcast and followed by a banner refresh.
                CustomMessageModel model;
                if (bean == null) {
                    return;
                }
                if (bean.getWheat() == 0) {
                    if (charm != null && charm.length() > 0) {
                        fragment.setCharm(Integer.parseInt(charm));
                    }

                    RoomDetailModel.UserInfoBean bean1 = new RoomDetailModel.UserInfoBean();
                    bean1.setWheat(0);
                    bean1.setManager(2);
                    bean1.setAvatar(activity.roomDetailModel.getHost_info().getAvatar());
                    bean1.setNickname(activity.roomDetailModel.getHost_info().getNickname());
                    bean1.setSeat_url(activity.roomDetailModel.getHost_info().getSeat_url());
                    bean1.setUser_id(activity.roomDetailModel.getHost_info().getUser_id());
                    model = new CustomMessageModel("GIFT", charm, activity.roomDetailModel.getUser_info(), bean1, giftInfo);
                    ChatUtils.getInstance().addGiftMessage(activity.roomDetailModel.getUser_info(), bean1, giftInfo, type == 3);
                } else {
                    RoomDetailModel.UserInfoBean bean1 = new RoomDetailModel.UserInfoBean(bean);
                    model = new CustomMessageModel("GIFT", charm, activity.roomDetailModel.getUser_info(), bean1, giftInfo);
                    if (charm != null && charm.length() > 0 && bean.getWheat() != 9) {
                        fragment.sortView.setGiveStatisticalNum(bean.getWheat(), Integer.parseInt(model.getContent()));
                    }
                    ChatUtils.getInstance().addGiftMessage(activity.roomDetailModel.getUser_info(), bean1, giftInfo, type == 3);
                }
                ChatUtils.getInstance().sendCustomMessage(model);
                getBanner();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errCode, errMsg);
            }
        });
    }

    public void followerUser(int userId) {
        // Shows a toast and posts a UserFollowerEvent carrying the server's is_follow value to
        // EventBus subscribers; failures are silent.
        ViseHttp.BASE(new ApiPostRequest(activity, "follower/operate"))
                .addParam("user_id", String.valueOf(userId))
                .request(new ACallback<FollowerModel>() {
                    @Override
                    public void onSuccess(FollowerModel model) {
                        ToastUtils.showLong("关注成功");
                        EventBus.getDefault().post(new UserFollowerEvent(userId, model.getIs_follow()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    public void sendRedPacket(Map<String, String> map, SendRedEnvelopeDialog sendRedEnvelopeDialog) {
        // The map is forwarded as the full parameter set, with no room_id added here. The dialog
        // closes only on success, so a failure leaves it open.
        ViseHttp.BASE(new ApiPostRequest(activity, "redpakg/create", "加载中..."))
                .addParams(map)
                .request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ToastUtils.showLong("发送成功");
                sendRedEnvelopeDialog.dismiss();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * 抢口令红包
     *
     * @param redEnvelopeId 红包Id
     */
    public void robRedPacketPassword(String redEnvelopeId, String lockPwd, GrabPasswordRedEnvelopeDialog grabPasswordRedEnvelopeDialog) {
        // Uses the same endpoint and form fields as robRedPacket, but the result is shown only in
        // the given dialog; when that dialog is null, nothing is shown.
        ViseHttp.BASE(new ApiPostRequest(activity, "redpakg/start", "加载中...")
                .addForm("id", redEnvelopeId)
                .addForm("lock_pwd", lockPwd)
        ).request(new ACallback<RobRedPacketModel>() {
            @Override
            public void onSuccess(RobRedPacketModel model) {
                if (grabPasswordRedEnvelopeDialog != null) {
                    grabPasswordRedEnvelopeDialog.showDetail(model);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    public void guessingDetail(String gameId) {
        // Passes the game id, together with the result, to the fragment's detail dialog; failures
        // are silent.
        ViseHttp.BASE(new ApiPostRequest(activity, "guessing/detail", "加载中...")
                .addParam("game_id", gameId)
        ).request(new ACallback<GuessingDetailModel>() {
            @Override
            public void onSuccess(GuessingDetailModel model) {
                fragment.showMoraDetailDialog(gameId, model);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * 获取用户钱包余额信息
     */
    public void getTransferWalletInfo(String userId) {
        Log.e("1111", "getRedPacketList: =============获取钱包信息");
        // Fetches a fresh balance before the transfer dialog opens and passes the target userId
        // through. No dialog opens on failure.
        ViseHttp.BASE(new ApiPostRequest(activity, "wallet/my_wallet", "加载中...")
        ).request(new ACallback<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel model) {
                activity.showChatTransferDialog(model.getCoin(), userId);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }


    /**
     * 聊天转账
     */
    public void chatTransfer(String num, String userId) {
        // Sends the amount as the given text. Success only shows a toast; no local balance is
        // updated.
        ViseHttp.BASE(new ApiPostRequest(activity, "wallet/transfer_account", "加载中..."))
                .addParam("user_id", userId)
                .addParam("num", num)
                .request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                ToastUtils.showLong("转账成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }
}
