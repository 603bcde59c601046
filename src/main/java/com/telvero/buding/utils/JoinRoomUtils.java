package com.telvero.buding.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.dialog.RoomPasswordDialog;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CreateRoomModel;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.ui.room.RtcEngineUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

/**
 * Enters a voice room: asks the server to join, then opens the room screen.
 */
public class JoinRoomUtils {

    /**
     * 加入房间
     *
     * @param roomName shown until room/detail loads; may be ""
     * @param password "" on the first try. A locked room refuses it with a message that mentions
     *                 the password (密码), and the password dialog then asks for the 4 digits and
     *                 tries again; a wrong password asks again the same way.
     */
    public static void joinRoom(BaseActivity activity, int roomId, String roomName, String password) {
        String id = String.valueOf(roomId);
        ViseHttp.BASE(new ApiPostRequest(activity, "room/join_room", "加载中...")
                .addParam("room_id", id)
                .addParam("password", password))
                .request(new ACallback<CreateRoomModel>() {
                    @Override
                    public void onSuccess(CreateRoomModel model) {
                        // Any room still held by the float window is left first, as when creating
                        // a room.
                        RtcEngineUtils.getInstance().leaveChannel();
                        FloatWindow.destroy();

                        ARouter.getInstance().build("/basics/path/room_index_path")
                                .withString("room_name", roomName)
                                .withString("agora_token", model.getAgora_token())
                                .withString("room_id", id)
                                .withBoolean("is_first_enter_room", true)
                                .withString("background_image", model.getBackimg_url())
                                .withString("im_room_id", ChatActivity.getImId(id))
                                .navigation(activity, new LoginNavigationCallbackImpl());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                        if (errMsg != null && errMsg.contains("密码") && !activity.isFinishing()) {
                            new XPopup.Builder(activity)
                                    .isDestroyOnDismiss(true)
                                    .autoOpenSoftInput(true)
                                    .asCustom(new RoomPasswordDialog(activity, true, (position, text) -> joinRoom(activity, roomId, roomName, text)))
                                    .show();
                        }
                    }
                });
    }

    /**
     * Re-enters the room held by the float window. The RTC channel is still joined, so the room
     * screen opens with is_first_enter_room false and keeps it.
     */
    public static void getAgoraToken(BaseActivity activity, String roomId, String roomName, String backgroundImage) {
        ViseHttp.BASE(new ApiPostRequest(activity, "agora/token", "加载中...")
                .addParam("room_id", roomId))
                .request(new ACallback<CreateRoomModel>() {
                    @Override
                    public void onSuccess(CreateRoomModel model) {
                        FloatWindow.destroy();

                        ARouter.getInstance().build("/basics/path/room_index_path")
                                .withString("room_name", roomName)
                                .withString("agora_token", model.getAgora_token())
                                .withString("room_id", roomId)
                                .withBoolean("is_first_enter_room", false)
                                .withString("background_image", backgroundImage)
                                .withString("im_room_id", ChatActivity.getImId(roomId))
                                .navigation(activity, new LoginNavigationCallbackImpl());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }
}
