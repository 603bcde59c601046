/*
 * Keeps a single, process-wide model of a voice room's public chat screen and the IM traffic that
 * drives the room UI. init binds it to a RecyclerView and a RoomMainFragment, builds the adapter
 * from any buffered messages, then calls initListener to attach one IM group-message listener and
 * one local broadcast receiver. Incoming JSON is parsed into CustomMessageModel and dispatched on
 * its opt string: screen items go into four lists (all, chat, gift, notice) and into the adapter
 * when the current filter type shows them, while seat, charm and room events update the fragment.
 * Outgoing text goes through disposeMessage, getMentionList, getGroupMemberList and then
 * sendCustomMessage, which adds the sender's own copy to the screen when the send succeeds.
 * release only unbinds the views, so messages keep being buffered until disconnectChat removes the
 * listeners and empties the lists.
 */
package com.telvero.buding.ui.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.CustomAttachPopup;
import com.telvero.buding.event.CreateRoomEvent;
import com.telvero.buding.event.GameEvent;
import com.telvero.buding.model.AtMessageModel;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.GiftListModel;
import com.telvero.buding.model.GuessingMsgModel;
import com.telvero.buding.model.LoginTokenModel;
import com.telvero.buding.model.MessageModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.model.TextProcessingModel;
import com.telvero.buding.ui.me.RedEnvelopeDetailActivity;
import com.telvero.buding.ui.me.SingleRedEnvelopeDetailActivity;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.utils.ActivityManager;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.OnItemEnterOrExitVisibleHelper;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ChatUtils {

    public static final String TIM_METION_TAG = "@";
    /**
     * Full-width variant of the mention tag. getMentionList runs both patterns, so names typed
     * after either form of the at sign are collected.
     */
    public static final String      TIM_METION_TAG_FULL   = "＠";
    /**
     * Compiled once as a constant and reused by every getMentionList call; the group always ends
     * with the single whitespace character that getMentionList strips off.
     */
    public static final Pattern TIM_MENTION_PATTERN
            = Pattern.compile("@[^\\s]+\\s");
    /**
     * Same shape as the half-width pattern, but the leading character must be the full-width at
     * sign.
     */
    public static final Pattern     TIM_MENTION_PATTERN_FULL
            = Pattern.compile("＠[^\\s]+\\s");

    /**
     * 收藏房间提示
     */
    private boolean isCollection;

    /**
     * Lazily created singleton. It is volatile so that, together with the second null check inside
     * the lock in getInstance, a thread never sees a half-built instance.
     */
    private static volatile ChatUtils chatUtils;

    /**
     * 公屏展示类型 0:全部  1:聊天  2:礼物  3:通知
     */
    private int type = 0;
    /**
     * 全部消息集合
     */
    private List<MessageModel> messageModelList = new ArrayList<>();
    /**
     * 聊天消息集合
     */
    private List<MessageModel> chatMessageModelList = new ArrayList<>();
    /**
     * 礼物消息集合
     */
    private List<MessageModel> giftMessageModelList = new ArrayList<>();
    /**
     * 通知消息集合
     */
    private List<MessageModel> noteMessageModelList = new ArrayList<>();

    /**
     * List view bound by init and cleared by release; every scroll helper dereferences it, and
     * their try blocks catch the failure when it is null.
     */
    private RecyclerView recyclerView;

    /**
     * Fragment that owns the room views. A null value marks the detached state: incoming room
     * messages are then only buffered into the lists, and fragment-dependent handlers return
     * early.
     */
    private RoomMainFragment fragment;

    /**
     * Adapter created fresh on each init over a copy of messageModelList; it shows only the subset
     * selected by type.
     */
    private MessageAdapter messageAdapter;

    /**
     * Countdown for the "collect this room" tip; it is started by setCollection(false) and rebuilt
     * by its own onFinish until three tips have been shown.
     */
    private CountDownTimer timer;
    /**
     * Counts how many collection tips onFinish has added; at 3 the timer stops rescheduling
     * itself.
     */
    private int collectionRoomTipNum;
    /**
     * Prevents setCollection(false) from starting a second timer while one cycle is running;
     * release resets it to false.
     */
    private boolean isSettingCountDownTimer;

    /**
     * Obtained from the fragment's activity in initListener, so initListener must run after init
     * has set fragment.
     */
    private LocalBroadcastManager     localBroadcastManager;
    /**
     * Receiver for the "V2TIMGroupNotify" local broadcasts; created once and unregistered only by
     * disconnectChat.
     */
    private BroadcastReceiver         broadcastReceiver;

    /**
     * True when the last adapter item has scrolled out of view, meaning the user is reading older
     * messages. While it is true, new messages show the new-message icon instead of auto-scrolling
     * to the bottom.
     */
    public boolean isScroll = false;

    /**
     * Adapter position of the latest message that mentions the current user, or -1 when there is
     * none. It drives the remind-me icon and toAtPosition, and addNoteMessage shifts it when it
     * inserts at the top.
     */
    private int atPosition = -1;

    /**
     * Group id read from the stored login token in init. Custom messages from this group take a
     * separate branch from room messages, and sendCustomMessage routes lottery and guessing
     * broadcasts here.
     */
    public String officialGroupId;

    /**
     * IM group id of the current room. Listeners drop group text and custom messages from other
     * groups, and outgoing room messages are sent to it.
     */
    public String imRoomId;

    /**
     * Current user's nickname, cached in init so that at-mentions can still be matched while the
     * fragment is detached.
     */
    private String nickname;

    /**
     * Accumulates group member nicknames across the pages fetched by getGroupMemberList;
     * disposeMessage clears it before each new lookup.
     */
    private List<String> userList = new ArrayList<>();

    /**
     * Shared parser for nested JSON payloads; some handlers create a new Gson instead, and both
     * parse the same way.
     */
    private Gson gson = new Gson();

    /* ----------------- 单例构造 ----------------- */
    private ChatUtils() {
    }

    /**
     * Returns the one shared instance, creating it on first use under a class lock with a double
     * null check.
     */
    public static ChatUtils getInstance() {
        if (chatUtils == null) {
            synchronized (ChatUtils.class) {
                if (chatUtils == null) {
                    chatUtils = new ChatUtils();
                }
            }
        }
        return chatUtils;
    }

    /**
     * 刷新收藏
     */
    public void setCollection(boolean isCollection) {
        // Any exception is reported to the crash reporter and swallowed, so a failed refresh never
        // reaches the caller.
        try {
            this.isCollection = isCollection;
            // When the room has been collected, the pending tip timer is cancelled and the adapter
            // redrawn, so that existing tip items switch to the collected image in convert.
            if (isCollection) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (messageAdapter == null) return;
                messageAdapter.notifyDataSetChanged();
            } else {
                // The tip timer is started at most once per cycle; release clears this flag, so a
                // later init followed by setCollection(false) can start a new cycle.
                if (isSettingCountDownTimer) return;
                timer = setCountDownTimer();
                timer.start();
                isSettingCountDownTimer = true;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Unbinds the views but keeps the message lists and the IM listeners, so messages that
        // arrive after this call keep being buffered for the next init.
        atPosition = -1;
        recyclerView = null;
        fragment = null;
        if (timer != null) {
            timer.cancel();
        }
        // The timer is nulled even when cancel was skipped, so a stale timer cannot be cancelled
        // twice on the next release.
        timer = null;
        messageAdapter = null;
        isSettingCountDownTimer = false;
    }

    /**
     * 与聊天室连接断开
     */
    public void disconnectChat() {
        // Detaches from the IM SDK and the broadcast manager, then empties every list. Both
        // listener fields are nulled so that the next initListener registers fresh ones.
        if (v2TIMSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
        v2TIMSimpleMsgListener = null;
        if (broadcastReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        broadcastReceiver = null;
        // The three typed lists are cleared together with the all-messages list, so no view of the
        // screen keeps stale items.
        if (messageModelList == null) return;
        messageModelList.clear();
        chatMessageModelList.clear();
        giftMessageModelList.clear();
        noteMessageModelList.clear();
    }

    /**
     * 滚动到最底部
     */
    public void toBottomNewMessage() {
        // Any null view or adapter (for example before init) ends in the catch block instead of
        // crashing.
        try {
            if (messageAdapter.getItemCount() > 0) {
                // Long lists are first jumped close to the end so the smooth scroll covers at most
                // a few items. With 50 items the list jumps to position 40 and then smooth-scrolls
                // to 49; with 11 or fewer it only smooth-scrolls.
                if (messageAdapter.getItemCount() > 11) {
                    recyclerView.scrollToPosition(messageAdapter.getItemCount() - 10);
                }
                recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
            // Hiding the new-message icon and clearing isScroll marks the user as following the
            // bottom again, so later messages auto-scroll.
            fragment.ivRoomNewMessage.setVisibility(View.GONE);
            isScroll = false;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 滚动@ 的位置
     */
    public void toAtPosition() {
        try {
            // Only acts when a mention is pending. It resets atPosition so a second tap does
            // nothing until a new mention arrives.
            if (atPosition > -1) {
                recyclerView.smoothScrollToPosition(atPosition);
                fragment.ivRoomRemindMe.setVisibility(View.GONE);
                atPosition = -1;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Called when the host closes the public screen. All four lists are emptied before one is
     * copied, so the adapter always ends up with an empty list, whichever filter type is active.
     */
    public void closeScreen() {
        try {
            messageModelList.clear();
            chatMessageModelList.clear();
            giftMessageModelList.clear();
            noteMessageModelList.clear();
            List<MessageModel> messageModels = new ArrayList<>();
            switch (type) {
                case 0:
                    messageModels.addAll(messageModelList);
                    break;
                case 1:
                    messageModels.addAll(chatMessageModelList);
                    break;
                case 2:
                    messageModels.addAll(giftMessageModelList);
                    break;
                case 3:
                    messageModels.addAll(noteMessageModelList);
                    break;
            }
            messageAdapter.setNewData(messageModels);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 切换公屏列表
     */
    public void switchScreenList(int type) {
        try {
            // A repeated tap on the current filter returns early, keeping the list and its scroll
            // position as they are.
            if (this.type == type) return;
            // The type is changed only after this check, so switching before init leaves the
            // stored filter unchanged.
            if (messageAdapter == null) return;
            // type selects which list fills the adapter: 0 all, 1 chat, 2 gift, 3 notice. Any
            // other value stores the type but shows an empty list.
            this.type = type;
            List<MessageModel> messageModels = new ArrayList<>();
            switch (type) {
                case 0:
                    messageModels.addAll(messageModelList);
                    break;
                case 1:
                    messageModels.addAll(chatMessageModelList);
                    break;
                case 2:
                    messageModels.addAll(giftMessageModelList);
                    break;
                case 3:
                    messageModels.addAll(noteMessageModelList);
                    break;
            }
            messageAdapter.setNewData(messageModels);
            // Resetting isScroll first makes smoothScrollToPosition jump to the newest item of the
            // new list instead of showing the new-message icon.
            isScroll = false;
            smoothScrollToPosition();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 滚动到底部
     */
    private void smoothScrollToPosition() {
        // Central auto-scroll rule used after each new message: while the user is reading older
        // items the new-message icon is shown; otherwise the list jumps to the last item without
        // animation.
        try {
            if (isScroll) {
                fragment.ivRoomNewMessage.setVisibility(View.VISIBLE);
            } else {
                if (messageAdapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 初始化
     */
    public void init(RecyclerView recyclerView, RoomMainFragment fragment, String imRoomId) {
        // Must run before any method that uses the views. It also re-runs initListener, which
        // registers listeners only if none exist yet.
        try {
            this.recyclerView = recyclerView;
            this.fragment = fragment;
            this.imRoomId = imRoomId;
            // A new binding always starts on the "all" filter, because the adapter below is seeded
            // from messageModelList.
            type = 0;
            // The adapter gets a copy of the buffered messages, so later adds to the adapter do
            // not also land in messageModelList.
            List<MessageModel> messageModels = new ArrayList<>();
            if (messageModelList != null && messageModelList.size() > 0) {
                messageModels.addAll(messageModelList);
            }
            messageAdapter = new MessageAdapter(messageModels);
            recyclerView.setAdapter(messageAdapter);
            // Child clicks are routed by view id; the ids are registered per item type in convert
            // through addOnClickListener.
            messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MessageModel messageModel = messageAdapter.getData().get(position);
                switch (view.getId()) {
                    // Collecting the room is a one-time action. After the request it marks the
                    // room as collected locally, redraws this tip and stops the tip timer so no
                    // further tips are added.
                    case R.id.iv_collection:
                        if (isCollection) {
                            ToastUtils.showLong("您已经收藏该房间");
                            return;
                        }
                        RoomNetworkUtils.getInstance().collectionRoom();
                        isCollection = true;
                        messageAdapter.notifyItemChanged(position);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        break;
                    // Tapping a sender's avatar or name opens that user's card through the network
                    // helper.
                    case R.id.iv_head:
                    case R.id.tv_name:
                        RoomNetworkUtils.getInstance().lookUserCard(messageModel.getUserInfoBean().getUser_id());
                        break;
                    // Compares the guessing message's user id with the current user's id so a user
                    // cannot join their own PK.
                    case R.id.iv_pk:
                        if (messageModel.getGuessingMsgModel().getUser_id() == this.fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
                            ToastUtils.showLong("您不能和自己PK");
                            return;
                        }
                        RoomNetworkUtils.getInstance().guessingDetail(messageModel.getGuessingMsgModel().getGame_id());
                        break;
                    // Marking the entry as welcomed changes the value convert passes for
                    // tv_welcome_user, so the button's state changes on this row. It then sends a
                    // "欢迎 nickname" text message to the room.
                    case R.id.tv_welcome_user:
                        messageModel.setWelcome(true);
                        messageAdapter.setData(position, messageModel);
                        CustomMessageModel customMessageModel = new CustomMessageModel("TEXT_MSG",
                                String.format(Locale.CHINA, "欢迎 %s", messageModel.getUserInfoBean().getNickname()),
                                this.fragment.mActivity.roomDetailModel.getUser_info(), null);
                        sendCustomMessage(customMessageModel);
                        break;
                }
            });
            // Long-pressing an avatar prefills the input with that user's nickname, unless the
            // room's is_close_screen flag equals 1, in which case a toast is shown. Returning true
            // consumes the event.
            messageAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
                if (ChatUtils.this.fragment.mActivity.roomDetailModel.getRoom_info().getIs_close_screen() == 1) {
                    ToastUtils.showLong("公屏关闭，无法输入");
                    return true;
                }
                MessageModel messageModel = messageAdapter.getData().get(position);
                ChatUtils.this.fragment.mActivity.showInputLayout(false, false, messageModel.getUserInfoBean().getNickname());
                return true;
            });
            // The layout manager is set after the adapter; the scroll helper below watches which
            // positions enter and leave the visible area.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getContext()));
            OnItemEnterOrExitVisibleHelper onItemEnterOrExitVisibleHelper = new OnItemEnterOrExitVisibleHelper();
            onItemEnterOrExitVisibleHelper.setRecyclerScrollListener(recyclerView);
            onItemEnterOrExitVisibleHelper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
                @Override
                public void onSelectEnterPosition(int index) {
                    // When the mentioned message scrolls into view, the pending mention is cleared
                    // together with its icon.
                    if (atPosition == index) {
                        atPosition = -1;
                        ChatUtils.this.fragment.ivRoomRemindMe.setVisibility(View.GONE);
                    }
                    // Reaching the last item means the user is back at the bottom, so auto-scroll
                    // resumes and the new-message icon is hidden.
                    if (index == messageAdapter.getItemCount() - 1) {
                        isScroll = false;
                        ChatUtils.this.fragment.ivRoomNewMessage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSelectExitPosition(int index) {
                    // Losing sight of the last item turns auto-scroll off until it becomes visible
                    // again.
                    if (index == messageAdapter.getItemCount() - 1) {
                        isScroll = true;
                    }
                }
            });
            // Jumps to the newest buffered item; isScroll may still hold its value from the
            // previous binding.
            smoothScrollToPosition();
            initListener();
            // A mention buffered while detached set atPosition against messageModelList. Because
            // the adapter was just seeded from that list with type 0, the index matches the
            // adapter position, so the icon is shown again.
            if (atPosition > -1) {
                this.fragment.ivRoomRemindMe.setVisibility(View.VISIBLE);
            }
            // The nickname and official group id are read after the listeners are set up; the
            // listeners use them only when later messages arrive.
            nickname = this.fragment.mActivity.roomDetailModel.getUser_info().getNickname();
            // The login token is stored as JSON; if it is missing or has no IM config,
            // officialGroupId keeps its previous value.
            LoginTokenModel loginTokenModel = new Gson().fromJson(fragment.getUser("login_token"), LoginTokenModel.class);
            if (loginTokenModel != null && loginTokenModel.getIm_config() != null) {
                officialGroupId = loginTokenModel.getIm_config().getGroup_id();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /* ----------------- SDK监听构造 ----------------- */
    private V2TIMSimpleMsgListener v2TIMSimpleMsgListener;

    /**
     * Creates and registers each listener only when its field is null, so repeated init calls do
     * not add duplicate handlers. release leaves them in place; only disconnectChat resets them.
     */
    private void initListener() {
        try {
            if (v2TIMSimpleMsgListener == null) {
                v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
                    @Override
                    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                        try {
                            // Group text messages are only handled while a fragment is bound and
                            // only for the current room group.
                            if (fragment == null) return;
                            if (!groupID.equals(imRoomId)) return;
                            CustomMessageModel customMessageModel;
                            // Plain group text carries JSON for a few system events. The substring
                            // check filters out ordinary text before parsing, and the switch below
                            // then relies on the parsed opt.
                            if (text.contains("EXIT_ROOM") || text.contains("APPLY_ROOM_COUNT") ||
                                    text.contains("ROOM_HEAT_UPDATE") || text.contains("RED_PAKG_EMPTY") ||
                                    text.contains("USER_INFO_UPDATE")) {
                                customMessageModel = new Gson().fromJson(text, CustomMessageModel.class);
                                switch (customMessageModel.getOpt()) {
                                    case "EXIT_ROOM":// 成员退出房间
                                        // EXIT_ROOM from the host shows the offline indicator;
                                        // JOIN_CHAT from the host hides it again.
                                        if (fragment.mActivity.roomDetailModel.getHost_info().getUser_id() == customMessageModel.getFromUserInfo().getUser_id()) {
                                            fragment.ivOffline.setVisibility(View.VISIBLE);
                                        }
                                        // If the current user is the one leaving, the RTC role is
                                        // switched to audience and the local mic state is turned
                                        // off.
                                        if (fragment.mActivity.roomDetailModel.getUser_info().getUser_id() == customMessageModel.getFromUserInfo().getUser_id()) {
                                            // 切换为观众角色
                                            RtcEngineUtils.getInstance().getRtcEngine().setClientRole(2);
                                            RtcEngineUtils.getInstance().isMicrophone = false;
                                            fragment.setIvMic(false);
                                        }
                                        // Frees the first occupied seat held by the leaving user
                                        // and stops there, clearing both the view and the seat
                                        // model.
                                        for (RoomDetailModel.WheatListBean wheatListBean : fragment.mActivity.roomDetailModel.getWheat_list()) {
                                            if (wheatListBean.getUser_info() == null) continue;
                                            if (wheatListBean.getIs_user() != 0) {
                                                if (customMessageModel.getFromUserInfo().getUser_id() == wheatListBean.getUser_info().getUser_id()) {
                                                    fragment.sortView.downMic(customMessageModel.getFromUserInfo().getWheat());
                                                    wheatListBean.setUser_info(null);
                                                    wheatListBean.setIs_user(0);
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    case "APPLY_ROOM_COUNT":// 排麦人数
                                        // The queue count arrives as a decimal string and is shown
                                        // as "N人排队"; a non-numeric value throws and is only
                                        // reported.
                                        fragment.tvRoomMSequenceNum.setText(String.format(Locale.CHINA, "%s人排队", Integer.parseInt(customMessageModel.getContent())));
                                        break;
                                    case "ROOM_HEAT_UPDATE":// 更新房间热度
                                        // Below 10000 the heat is printed as is, so 9999 prints as
                                        // "9999". From 10000 up it is passed to BigDecimalUtil.div
                                        // with 10000 and 1 and gets a "w" suffix.
                                        int roomHeat = Integer.parseInt(customMessageModel.getContent());
                                        fragment.mActivity.tvRoomHeat.setText(String.format(Locale.CHINA, "%s%s",
                                                roomHeat >= 10000 ? BigDecimalUtil.div(roomHeat, 10000, 1) : roomHeat,
                                                (roomHeat >= 10000 ? "w" : "")));
                                        break;
                                    case "RED_PAKG_EMPTY":// 房间红包领完
                                        fragment.ivRedEnvelope.setVisibility(View.GONE);
                                        break;
                                    case "USER_INFO_UPDATE":// 用户信息更新
                                        // Room data is reloaded when the updated user is the
                                        // current user or sits on an occupied seat; the break
                                        // stops after one reload per message.
                                        int updateUserId = Integer.parseInt(customMessageModel.getContent());
                                        if (updateUserId == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
                                            RoomNetworkUtils.getInstance().getRoomData(true);
                                        }
                                        for (RoomDetailModel.WheatListBean wheatListBean : fragment.sortView.getData()) {
                                            if (wheatListBean.getIs_user() != 1 || wheatListBean.getUser_info() == null) continue;
                                            if (updateUserId == wheatListBean.getUser_info().getUser_id()) {
                                                RoomNetworkUtils.getInstance().getRoomData(true);
                                                break;
                                            }
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onRecvGroupCustomMessage(String msgID, String groupID,
                                                         V2TIMGroupMemberInfo sender, byte[] customData) {
                        // Custom messages come from two sources: the official group, which carries
                        // room-wide lottery and guessing broadcasts, and the current room group.
                        // Any other group is ignored.
                        try {
                            // 官方运营的喜报文字
                            if (officialGroupId != null && officialGroupId.equals(groupID)) {
                                // The payload bytes are decoded with the platform default charset
                                // before JSON parsing; the same decoding is used for room messages
                                // below.
                                String json = new String(customData);
                                CustomMessageModel customMessage = new Gson().fromJson(json, CustomMessageModel.class);
                                if (customMessage == null) return;
                                switch (customMessage.getOpt()) {
                                    case "ROOM_LOTTERY":
                                        // Lottery wins priced below 520 are dropped here.
                                        // sendCustomMessage keeps such wins local instead of
                                        // broadcasting them.
                                        if (customMessage.getRoomLotteryInfo().getPrice() < 520) return;
                                        MessageModel messageModel = new MessageModel(3,
                                                customMessage.getFromUserInfo(), customMessage.getRoomLotteryInfo());
                                        // Broadcasts are buffered even when detached, but the
                                        // adapter is touched only while a fragment is bound and
                                        // the filter is all or gift.
                                        messageModelList.add(messageModel);
                                        giftMessageModelList.add(messageModel);
                                        if (fragment != null) {
                                            if (type == 2 || type == 0) {
                                                messageAdapter.addData(messageModel);
                                            }
                                            smoothScrollToPosition();
                                        }
                                        break;
                                    case "FULL_MSG_CQ":
                                        // PK invitations go only into the all-messages list, so
                                        // they appear under filter 0 and nowhere else.
                                        GuessingMsgModel guessingMsgModel = gson.fromJson(customMessage.getContent(), GuessingMsgModel.class);
                                        MessageModel messageModel1 = new MessageModel(8, guessingMsgModel);
                                        messageModelList.add(messageModel1);
                                        if (fragment != null) {
                                            if (type == 0) {
                                                messageAdapter.addData(messageModel1);
                                            }
                                            smoothScrollToPosition();
                                        }
                                        break;
                                    // Participation counts are not shown on the screen; they are
                                    // forwarded on the event bus as blue, red and draw numbers.
                                    case "FULL_MSG_PARTICIPATE":
                                        GuessingMsgModel guessingMsgModel1 = gson.fromJson(customMessage.getContent(), GuessingMsgModel.class);
                                        EventBus.getDefault().post(new GameEvent(2, guessingMsgModel1.getBlue_num(),
                                                guessingMsgModel1.getRed_num(), guessingMsgModel1.getFlat_num()));
                                        break;
                                }
                            } else if (groupID.equals(imRoomId)) {
                                if (customData == null) return;
                                String json = new String(customData);
                                CustomMessageModel customMessage = new Gson().fromJson(json, CustomMessageModel.class);
                                if (customMessage == null) return;
                                MessageModel messageModel;
                                // While detached, only message kinds that produce screen items are
                                // kept; seat, charm and room events are dropped, since they come
                                // back with the room data.
                                if (fragment == null) {
                                    switch (customMessage.getOpt()) {
                                        case "TEXT_MSG": // 普通文本消息
                                            messageModel = new MessageModel(5, customMessage.getContent(), customMessage.getFromUserInfo());
                                            messageModelList.add(messageModel);
                                            chatMessageModelList.add(messageModel);
                                            break;
                                        case "AT_TEXT_MSG":// at 文本消息
                                            AtMessageModel atMessageModel = gson.fromJson(customMessage.getContent(), AtMessageModel.class);
                                            messageModel = new MessageModel(5, atMessageModel.getMessage(), customMessage.getFromUserInfo());
                                            messageModelList.add(messageModel);
                                            chatMessageModelList.add(messageModel);
                                            List<String> list = atMessageModel.getList();
                                            for (String s : list) {
                                                if (s.equals(nickname)) {
                                                    // Records the index in messageModelList, which
                                                    // equals the adapter position after the next init,
                                                    // because init seeds the adapter from that list. The
                                                    // last matching name wins.
                                                    atPosition = messageModelList.size() - 1;
                                                }
                                            }
                                            break;
                                        case "CUSTOM_FACE_MSG":
                                            messageModel = new MessageModel(7, customMessage.getContent(),
                                                    customMessage.getFromUserInfo());
                                            messageModelList.add(messageModel);
                                            chatMessageModelList.add(messageModel);
                                            break;
                                        case "CUSTOM_GAME_FACE_MSG":
                                            CustomMessageModel.Game game = gson.fromJson(customMessage.getContent(), CustomMessageModel.Game.class);
                                            messageModel = new MessageModel(7, game.getResultUrl(),
                                                    customMessage.getFromUserInfo());
                                            messageModelList.add(messageModel);
                                            chatMessageModelList.add(messageModel);
                                            break;
                                        case "GIFT":// 礼物消息
                                            // Long recipient names are cut to 7 characters plus
                                            // "...", so a 10-character name shows its first 7
                                            // followed by "...", giving the same two-line format
                                            // that addGiftMessage produces.
                                            String title = customMessage.getToUserInfo().getNickname();
                                            title = title.length() > 7 ? String.format(Locale.CHINA, "%s...", title.substring(0, 7)) : title;
                                            String title2 = String.format(Locale.CHINA, "打赏 %s\n%s(%s金币)", title,
                                                    customMessage.getGiftInfo().getName(), customMessage.getGiftInfo().getPrice());
                                            messageModel = new MessageModel(6, title2, customMessage.getGiftInfo().getIcon(),
                                                    customMessage.getGiftInfo().getNum(), customMessage.getFromUserInfo());
                                            messageModelList.add(messageModel);
                                            giftMessageModelList.add(messageModel);
                                            break;
                                        case "JOIN_CHAT":// 进入房间
                                            messageModel = new MessageModel(2, "", customMessage.getFromUserInfo());
                                            messageModelList.add(messageModel);
                                            break;
                                        case "ROOM_LOTTERY":// 广播消息
                                            if (customMessage.getRoomLotteryInfo().getPrice() < 520) return;
                                            messageModel = new MessageModel(3, customMessage.getFromUserInfo(),
                                                    customMessage.getRoomLotteryInfo());
                                            messageModelList.add(messageModel);
                                            giftMessageModelList.add(messageModel);
                                            break;
                                    }
                                    // Ends the detached path, so the bound switch below never runs
                                    // without a fragment.
                                    return;
                                }
                                // Bound path: each case updates the lists and the adapter as
                                // needed, then applies side effects on the fragment or activity.
                                switch (customMessage.getOpt()) {
                                    case "TEXT_MSG": // 普通文本消息
                                        messageModel = new MessageModel(5, customMessage.getContent(), customMessage.getFromUserInfo());
                                        messageModelList.add(messageModel);
                                        chatMessageModelList.add(messageModel);
                                        if (type == 1 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        smoothScrollToPosition();
                                        break;
                                    case "AT_TEXT_MSG":// at 文本消息
                                        AtMessageModel atMessageModel = gson.fromJson(customMessage.getContent(), AtMessageModel.class);
                                        messageModel = new MessageModel(5, atMessageModel.getMessage(), customMessage.getFromUserInfo());
                                        messageModelList.add(messageModel);
                                        chatMessageModelList.add(messageModel);
                                        if (type == 1 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        smoothScrollToPosition();
                                        // After adding, the new message is the last adapter item
                                        // when the filter shows chat, and that position is stored
                                        // so toAtPosition can scroll to it.
                                        List<String> list = atMessageModel.getList();
                                        for (String s : list) {
                                            if (s.equals(fragment.mActivity.roomDetailModel.getUser_info().getNickname())) {
                                                atPosition = messageAdapter.getItemCount() - 1;
                                                ChatUtils.this.fragment.ivRoomRemindMe.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        break;
                                    case "CUSTOM_FACE_MSG":
                                        messageModel = new MessageModel(7, customMessage.getContent(),
                                                customMessage.getFromUserInfo());
                                        messageModelList.add(messageModel);
                                        chatMessageModelList.add(messageModel);
                                        if (type == 1 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        // When the sender's manager value is 2 the face is shown
                                        // on the fragment's own slot; otherwise it is shown on the
                                        // sender's seat, and only if they are on a seat (wheat
                                        // above 0).
                                        if (customMessage.getFromUserInfo().getManager() == 2) {
                                            fragment.showFace(customMessage.getContent());// 房间表情
                                        } else {
                                            if (customMessage.getFromUserInfo().getWheat() > 0) {
                                                fragment.sortView.showFace(customMessage.getFromUserInfo().getWheat(), customMessage.getContent());
                                            }
                                        }
                                        smoothScrollToPosition();
                                        break;
                                    case "CUSTOM_GAME_FACE_MSG":
                                        // Game faces are not added to the chat lists here. The
                                        // result goes to addGameResult with 2500 or 0 as its last
                                        // argument, and the animated face is shown where the
                                        // sender sits.
                                        CustomMessageModel.Game game = gson.fromJson(customMessage.getContent(), CustomMessageModel.Game.class);
                                        if (customMessage.getFromUserInfo().getManager() == 2) {
                                            fragment.mActivity.addGameResult(game.getResultUrl(), customMessage.getFromUserInfo(), 2500);
                                            fragment.showFace(game.getGifUrl());// 房间表情
                                        } else {
                                            if (customMessage.getFromUserInfo().getWheat() > 0) {
                                                fragment.mActivity.addGameResult(game.getResultUrl(), customMessage.getFromUserInfo(), 2500);
                                                fragment.sortView.showFace(customMessage.getFromUserInfo().getWheat(), game.getGifUrl());
                                            } else if (customMessage.getFromUserInfo().getWheat() == 0) {
                                                fragment.mActivity.addGameResult(game.getResultUrl(), customMessage.getFromUserInfo(), 0);
                                            }
                                        }
                                        smoothScrollToPosition();
                                        break;
                                    case "GIFT":// 礼物消息
                                        // A non-empty content is the recipient's new charm number:
                                        // seat 0 updates the fragment's charm label, any other
                                        // seat its counter.
                                        if (!TextUtils.isEmpty(customMessage.getContent())) {
                                            if (customMessage.getToUserInfo().getWheat() == 0) {
                                                fragment.setCharm(Integer.parseInt(customMessage.getContent()));
                                            } else {
                                                fragment.sortView.setGiveStatisticalNum(customMessage.getToUserInfo().getWheat(),
                                                        Integer.parseInt(customMessage.getContent()));
                                            }
                                        }
                                        // The animation target is the gift's way value for
                                        // mystery-box gifts (is_manghe 1) and the recipient's seat
                                        // otherwise; the same flag selects the wording used by
                                        // addGiftMessage.
                                        fragment.mActivity.giftAnimation(customMessage.getGiftInfo().getIs_manghe() == 1
                                                ? customMessage.getGiftInfo().getWay() : customMessage.getToUserInfo().getWheat(),
                                                customMessage.getGiftInfo());
                                        addGiftMessage(customMessage.getFromUserInfo(), customMessage.getToUserInfo(),
                                                customMessage.getGiftInfo(), customMessage.getGiftInfo().getIs_manghe() == 1);
                                        smoothScrollToPosition();
                                        break;
                                    // Besides the entry message, a join may trigger car and
                                    // streamer animations when the user profile carries their
                                    // URLs.
                                    case "JOIN_CHAT":// 进入房间
                                        if (fragment.mActivity.roomDetailModel.getHost_info().getUser_id() == customMessage.getFromUserInfo().getUser_id()) {
                                            fragment.ivOffline.setVisibility(View.GONE);
                                        }
                                        if (!TextUtils.isEmpty(customMessage.getFromUserInfo().getZuojia_url())) {
                                            fragment.mActivity.addCarSvga(customMessage.getFromUserInfo().getZuojia_url());
                                        }
                                        if (!TextUtils.isEmpty(customMessage.getFromUserInfo().getJoin_url())) {
                                            fragment.mActivity.addStreamerSvga(new GiftListModel.ListBean(customMessage.getFromUserInfo().getNickname(),
                                                    customMessage.getFromUserInfo().getJoin_url()));
                                        }
                                        // Entry messages go only into the all-messages list, so
                                        // they are visible only under filter 0.
                                        messageModel = new MessageModel(2, "", customMessage.getFromUserInfo());
                                        messageModelList.add(messageModel);
                                        if (type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        smoothScrollToPosition();
                                        break;
                                    // Any profile update message reloads the whole room data
                                    // instead of patching a single user.
                                    case "IM_USER_INFO_UPDATE":
                                        RoomNetworkUtils.getInstance().getRoomData(true);
                                        break;
                                    case "ROOM_LOTTERY":
                                        if (customMessage.getRoomLotteryInfo().getPrice() < 520) return;
                                        messageModel = new MessageModel(3, customMessage.getFromUserInfo(),
                                                customMessage.getRoomLotteryInfo());
                                        messageModelList.add(messageModel);
                                        giftMessageModelList.add(messageModel);
                                        if (type == 2 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        smoothScrollToPosition();
                                        break;
                                    // The seat messages below update only the seat view; the
                                    // payload is either the acting user's info or a seat number as
                                    // a decimal string.
                                    case "UP_TO_MIC": // 上麦
                                        fragment.sortView.upDownMic(customMessage.getFromUserInfo());
                                        break;
                                    case "DOWN_FROM_MIC": // 下麦
                                        fragment.sortView.downMic(customMessage.getFromUserInfo().getWheat());
                                        break;
                                    case "SWITCH_MIC": // 换麦
                                        fragment.sortView.switchMic(customMessage.getFromUserInfo(), customMessage.getToUserInfo());
                                        break;
                                    case "KICKING_DOWN_MIC": // 踢下麦
                                        fragment.sortView.kickingDownMic(Integer.parseInt(customMessage.getContent()), customMessage.getToUserInfo());
                                        break;
                                    // Locking a seat that is occupied (toUserInfo present) first
                                    // kicks its occupant, then marks the seat as locked with flag
                                    // 1.
                                    case "LOCK_WHEAT": // 锁麦
                                        if (customMessage.getToUserInfo() != null) {
                                            fragment.sortView.kickingDownMic(Integer.parseInt(customMessage.getContent()), customMessage.getToUserInfo());
                                        }
                                        fragment.sortView.lockWheat(1, Integer.parseInt(customMessage.getContent()));
                                        break;
                                    case "UN_LOCK_WHEAT": // 解锁麦
                                        fragment.sortView.lockWheat(0, Integer.parseInt(customMessage.getContent()));
                                        break;
                                    case "WHEAT_MIKE": // 闭麦
                                        // When is_wheat_fashen is 0 and the target is the current
                                        // user, the local mic is muted and the mic icon updated;
                                        // the seat icon is refreshed for every target.
                                        if (!TextUtils.isEmpty(customMessage.getContent())) {
                                            CustomMessageModel.Message message = gson.fromJson(customMessage.getContent(), CustomMessageModel.Message.class);
                                            if (message.getIs_wheat_fashen() == 0) {
                                                if (message.getUser_id() == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
                                                    ToastUtils.showLong("你已被闭麦");
                                                    RtcEngineUtils.getInstance().isMicrophone = false;
                                                    fragment.setIvMic(true);
                                                }
                                            }
                                            fragment.sortView.openCloseMic(message.getWheat(), message.getIs_wheat_fashen());
                                        }
                                        break;
                                    case "CLOSE_SCREEN": // 公屏关闭
                                        // The flag stored here is what the long-press handler
                                        // checks before prefilling the input. "1" closes the
                                        // screen and any other value opens it, and in both cases
                                        // the lists are emptied.
                                        fragment.mActivity.roomDetailModel.getRoom_info().setIs_close_screen(Integer.parseInt(customMessage.getContent()));
                                        ToastUtils.showLong("1".equals(customMessage.getContent()) ? "公屏关闭" : "公屏开启");
                                        closeScreen();
                                        break;
                                    case "COUNTDOWN": // 倒计时
                                        if (!TextUtils.isEmpty(customMessage.getContent())) {
                                            CustomMessageModel.Message message = gson.fromJson(customMessage.getContent(), CustomMessageModel.Message.class);
                                            // end_time is in seconds; multiplying by 1000L does
                                            // the math in long, because a value such as
                                            // 2,000,000,000 seconds would overflow an int when
                                            // multiplied by 1000.
                                            fragment.sortView.countdown(message.getWheat(), message.getEnd_time() * 1000L);
                                        }
                                        break;
                                    case "CLOSE_COUNTDOWN": // 关闭倒计时
                                        fragment.sortView.closeCountdown(Integer.parseInt(customMessage.getContent()));
                                        break;
                                    case "MANGHE_GIFT": // 盲盒礼物动画
                                        fragment.mActivity.mangHeGiftAnimation(customMessage.getGiftInfo().getAnimation());
                                        break;
                                    case "MANAGER_OPERATE": // 管理员操作
                                        // When the current user is the target, the local role,
                                        // seat and identity are updated first, so that setIdentity
                                        // redraws the controls from the new values.
                                        if (customMessage.getToUserInfo().getUser_id() == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
                                            fragment.mActivity.roomDetailModel.getUser_info().setManager(customMessage.getToUserInfo().getManager());
                                            fragment.mActivity.roomDetailModel.getUser_info().setWheat(customMessage.getToUserInfo().getWheat());
                                            fragment.mActivity.identity = customMessage.getToUserInfo().getManager();
                                            fragment.setIdentity(fragment.mActivity.identity);
                                        }
                                        if (customMessage.getToUserInfo().getWheat() > 0) {
                                            // Seat numbers start at 1 while the wheat list starts
                                            // at 0, so seat 3 maps to index 2.
                                            int index = customMessage.getToUserInfo().getWheat() - 1;
                                            if (index < 0) return;
                                            fragment.mActivity.roomDetailModel.getWheat_list().get(index).getUser_info()
                                                    .setManager(customMessage.getToUserInfo().getManager());
                                            fragment.mActivity.roomDetailModel.getWheat_list().get(index).getUser_info()
                                                    .setWheat(customMessage.getToUserInfo().getWheat());
                                            fragment.sortView.managerOperate(customMessage.getToUserInfo().getManager(), customMessage.getToUserInfo().getWheat());
                                        }
                                        break;
                                    case "OPEN_CHARM": // 开启魅力值统计
                                        // The content is a seat number, as handled by
                                        // setGiveStatistical: 0 host, 9 all seats, others a single
                                        // seat. The second argument turns statistics on (1) or off
                                        // (0).
                                        setGiveStatistical(Integer.parseInt(customMessage.getContent()), 1);
                                        break;
                                    case "CLOSE_CHARM": // 关闭魅力值统计
                                        setGiveStatistical(Integer.parseInt(customMessage.getContent()), 0);
                                        break;
                                    case "CHANGE_PERCENT": // 修改比例
                                        fragment.refreshPercent(Float.parseFloat(customMessage.getContent()));
                                        break;
                                    case "CLEAR_CHARM": // 清除魅力值
                                        // Seat 0 resets the host charm label, 9 clears every seat
                                        // and the host label, and any other value clears that one
                                        // seat; the countdown on the same number is closed
                                        // afterwards.
                                        switch (Integer.parseInt(customMessage.getContent())) {
                                            case 0:
                                                fragment.tvRoomCharm.setText("0");
                                                break;
                                            case 9:
                                                fragment.sortView.clearGiveStatistical();// 清魅力值
                                                fragment.tvRoomCharm.setText("0");
                                                break;
                                            default:
                                                fragment.sortView.clearGiveStatistical(Integer.parseInt(customMessage.getContent()));
                                                break;
                                        }
                                        fragment.sortView.closeCountdown(Integer.parseInt(customMessage.getContent()));
                                        break;
                                    case "KICK_ROOM":// 踢出房间
                                        // Every occupied seat held by the kicked user is freed (no
                                        // early break). If the kicked user is the current user, an
                                        // event is posted with the room's IM id and the activity
                                        // is left.
                                        int userId = Integer.parseInt(customMessage.getContent());
                                        for (RoomDetailModel.WheatListBean wheatListBean : fragment.mActivity.roomDetailModel.getWheat_list()) {
                                            if (wheatListBean.getIs_user() == 0) continue;
                                            if (wheatListBean.getUser_info() == null) continue;
                                            if (wheatListBean.getUser_info().getUser_id() == userId) {
                                                wheatListBean.setIs_user(0);
                                                wheatListBean.setUser_info(null);
                                                fragment.sortView.downMic(wheatListBean.getWheat());
                                            }
                                        }
                                        if (userId == fragment.mActivity.roomDetailModel.getUser_info().getUser_id()) {
                                            ToastUtils.showLong("你已被踢出房间");
                                            EventBus.getDefault().post(new CreateRoomEvent(2, ChatActivity.getImId(fragment.mActivity.roomId)));
                                            fragment.mActivity.isLeaveChannel = true;
                                            fragment.mActivity.onBackPressed();
                                        }
                                        break;
                                    case "ROOM_EDIT":// 房间更新
                                        RoomDetailModel.RoomInfoBean roominfoBean =
                                                ChatUtils.this.gson.fromJson(customMessage.getContent(), RoomDetailModel.RoomInfoBean.class);
                                        // Room edits without a background URL are ignored, so the
                                        // room detail is applied only when that field is present.
                                        if (roominfoBean == null || TextUtils.isEmpty(roominfoBean.getBackimg_url())) return;
                                        fragment.mActivity.setRoomDetail(roominfoBean);
                                        break;
                                    case "WHEAT_TYPE":// 自由上下麦开关
                                        // "0" means free mic mode: the toast reports it as enabled
                                        // and the mic-queue group is hidden; any other value shows
                                        // the queue.
                                        ToastUtils.showLong("0".equals(customMessage.getContent()) ? "已开启自由上下麦" : "已关闭自由上下麦");
                                        fragment.mActivity.roomDetailModel.getRoom_info().setWheat_type(Integer.parseInt(customMessage.getContent()));
                                        fragment.groupMSequence.setVisibility("0".equals(customMessage.getContent()) ? View.GONE : View.VISIBLE);
                                        break;
                                    case "HOLD_WHEAT":// 房主抱人上麦
                                        if (!TextUtils.isEmpty(customMessage.getContent())) {
                                            CustomMessageModel.Message message = gson.fromJson(customMessage.getContent(), CustomMessageModel.Message.class);
                                            // Only the user who was placed on a seat reacts. It
                                            // stores the seat, tells the room through UP_TO_MIC,
                                            // updates its own seat view and switches the RTC role
                                            // to broadcaster with the mic off.
                                            if (fragment.mActivity.roomDetailModel.getUser_info().getUser_id() == message.getUser_id()) {
                                                fragment.mActivity.roomDetailModel.getUser_info().setWheat(message.getWheat());
                                                ChatUtils.getInstance().sendCustomMessage(new CustomMessageModel("UP_TO_MIC",
                                                        "", fragment.mActivity.roomDetailModel.getUser_info(), null));
                                                fragment.sortView.upDownMic(fragment.mActivity.roomDetailModel.getUser_info());
                                                ToastUtils.showLong("你被抱上麦，快来聊天吧~");
                                                // 切换为主播角色
                                                RtcEngineUtils.getInstance().getRtcEngine().setClientRole(1);
                                                RtcEngineUtils.getInstance().isMicrophone = false;
                                                fragment.setIvMic(true);
                                                // When wheat_type is 1 (queue mode) the queue button
                                                // is reset to its waiting image and label after the
                                                // user is placed on a seat.
                                                if (fragment.mActivity.roomDetailModel.getRoom_info().getWheat_type() == 1) {
                                                    fragment.ivRoomMSequence.setImageResource(R.mipmap.ic_room_m_sequence_wait);
                                                    fragment.tvRoomMSequence.setText("排麦队列");
                                                }
                                            }
                                        }
                                        break;
                                    case "MSG_QMJQ": // 刷新 banner
                                        RoomNetworkUtils.getInstance().getBanner();
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }

                    /**
                     * 设置麦位魅力值统计开关
                     * @param wheat 麦位，0 为主持位，9 为全部麦位
                     * @param type  1 开启，0 关闭
                     */
                    private void setGiveStatistical(int wheat, int type) {
                        // Seat 0 and seat 9 also reset the host charm label and the percent label;
                        // the percent label is visible only when statistics are on and identity
                        // equals 2.
                        switch (wheat) {
                            case 0:
                                fragment.mActivity.roomDetailModel.getHost_info().setIs_charm_status(type);
                                fragment.tvRoomCharm.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
                                fragment.tvRoomCharm.setText("0");
                                fragment.tvPercent.setVisibility((type == 1 && fragment.mActivity.identity == 2) ? View.VISIBLE : View.INVISIBLE);
                                // The label shows "x0.85" when RoomIndexActivity.percent equals
                                // exactly 0.8f and "x0.8" for any other value.
                                fragment.tvPercent.setText("x" + (RoomIndexActivity.percent == 0.8f ? "0.85" : "0.8"));
                                break;
                            case 9:
                                fragment.sortView.setGiveStatistical(type);
                                fragment.tvRoomCharm.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
                                fragment.tvPercent.setVisibility((type == 1 && fragment.mActivity.identity == 2) ? View.VISIBLE : View.INVISIBLE);
                                fragment.tvPercent.setText("x" + (RoomIndexActivity.percent == 0.8f ? "0.85" : "0.8"));
                                fragment.tvRoomCharm.setText("0");
                                break;
                            default:
                                fragment.sortView.setGiveStatistical(type, wheat);
                                break;
                        }
                    }
                };

                // Registered once with the SDK; the same instance is removed in disconnectChat.
                V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);

            }

            // Uses the fragment's activity as context, so a null fragment here throws and the
            // outer catch skips the receiver setup.
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(fragment.mActivity);
            }

            if (broadcastReceiver == null) {
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        try {
                            if ("V2TIMGroupNotify".equals(intent.getAction())) {
                                String method = intent.getStringExtra("method");
                                String groupID = intent.getStringExtra("groupId");
                                // The id extra is read but its result is not used.
                                intent.getIntExtra("id", 0);
                                if (method == null || groupID == null) return;
                                // REST custom data is handled before the group check, so room-wide
                                // notices from any group are shown while a fragment is bound.
                                if ("V2TIMGroupNotify_onReceiveRESTCustomData".equals(method)) {
                                    if (fragment == null) return;
                                    byte[] customData = intent.getByteArrayExtra("customData");
                                    String json = new String(customData);
                                    // Payloads without an "opt" key are skipped before parsing.
                                    if (!json.contains("opt")) return;
                                    CustomMessageModel customMessage = new Gson().fromJson(json, CustomMessageModel.class);
                                    if (customMessage == null) return;
                                    switch (customMessage.getOpt()) {
                                        case "FULL_SERVICE_SMALL_GIFT":  // 飄幕
                                            fragment.mActivity.addFullServiceSmallGift(customMessage);
                                            break;
                                        case "FULL_SERVICE_LOTTERY_NOTICE":
                                            fragment.mActivity.addFullServiceSmallGift(customMessage);
                                            break;
                                        case "FULL_SERVICE_GASHAPON_NOTICE":
                                            fragment.mActivity.addFullServiceSmallGift(customMessage);
                                            break;
                                        case "FULL_SERVICE_GASHAPONSENIOR_NOTICE":
                                            fragment.mActivity.addFullServiceSmallGift(customMessage);
                                            break;
                                        case "FULL_SERVICE_ROTOR_NOTICE":  // 轉盤飄幕
                                            fragment.mActivity.addFullServiceSmallGift(customMessage);
                                            break;
                                        case "FULL_SERVICE_RED_PAKG": // 全服红包
                                            fragment.mActivity.addFullServiceSmallGift(customMessage);
                                            // The red-envelope icon is shown only when the
                                            // notice's room id matches the room derived from the
                                            // current IM room id.
                                            if (String.valueOf(ChatActivity.getUserId(imRoomId)).equals(customMessage.getRoomInfo().getRoom_id())) {
                                                fragment.ivRedEnvelope.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        case "FULL_SERVICE_PROPHESYGUESSING_OPEN":  // 开奖
                                        case "FULL_SERVICE_PROPHESYGUESSING_OPEN_END":  // 开奖
                                        case "FULL_SERVICE_PROPHESYGUESSING_START":  // 发起对战
                                            // The three guessing notices are forwarded unchanged
                                            // as a type-1 game event.
                                            EventBus.getDefault().post(new GameEvent(1, customMessage));
                                            break;
                                    }
                                }
                                // Everything below applies only to the current room's group.
                                if (!groupID.equals(imRoomId)) return;
                                if ("V2TIMGroupNotify_onGroupDismissed".equals(method)) {
                                    // On dismissal the listeners are detached and the lists
                                    // emptied first. If the room was shown in a floating window,
                                    // the window state is reset and the user leaves both the room
                                    // and the RTC channel.
                                    disconnectChat();
                                    if (MyApplication.isShowFloatWindow) {
                                        MyApplication.isShowFloatWindow = false;
                                        MyApplication.floatWindowRoomId = "";
                                        MyApplication.floatWindowRoomBackgroundImage = "";
                                        ToastUtils.showLong("该房间已被房主解散");
                                        String roomId = String.valueOf(ChatActivity.getUserId(imRoomId));
                                        RoomNetworkUtils.getInstance().userExitRoom(roomId);
                                        RtcEngineUtils.getInstance().leaveChannel();
                                        FloatWindow.destroy();
                                    }
                                    // With a bound fragment, the room activity is closed and the
                                    // room-related screens that may be open on top of it are
                                    // finished as well.
                                    if (fragment == null) return;
                                    ToastUtils.showLong("该房间已被房主解散");
                                    fragment.mActivity.isLeaveChannel = true;
                                    fragment.mActivity.onBackPressed();
                                    ActivityManager.getInstance().finishActivity(RoomManageActivity.class);
                                    ActivityManager.getInstance().finishActivity(EditRoomActivity.class);
                                    ActivityManager.getInstance().finishActivity(AddMusicToLibraryActivity.class);
                                    ActivityManager.getInstance().finishActivity(RoomMusicLibraryActivity.class);
                                    ActivityManager.getInstance().finishActivity(RedEnvelopeDetailActivity.class);
                                    ActivityManager.getInstance().finishActivity(SingleRedEnvelopeDetailActivity.class);
                                } else if ("V2TIMGroupNotify_onMemberLeave".equals(method)) {
                                    if (fragment == null) return;
                                    // The leaving member arrives as JSON; their IM user id is
                                    // mapped to an app user id and the first seat they hold is
                                    // freed in the seat view.
                                    String member = intent.getStringExtra("member");
                                    if (member == null) return;
                                    V2TIMGroupMemberInfo groupMemberInfo = gson.fromJson(member, V2TIMGroupMemberInfo.class);
                                    if (groupMemberInfo == null) return;
                                    for (RoomDetailModel.WheatListBean wheatListBean : fragment.mActivity.roomDetailModel.getWheat_list()) {
                                        if (wheatListBean.getIs_user() == 0) continue;
                                        if (wheatListBean.getUser_info() == null) continue;
                                        if (wheatListBean.getUser_info().getUser_id() == ChatActivity.getUserId(groupMemberInfo.getUserID())) {
                                            fragment.sortView.downMic(wheatListBean.getWheat());
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }
                };

                // The filter matches the action checked at the start of onReceive.
                localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("V2TIMGroupNotify"));
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加通知消息
     */
    public void addNoteMessage(String content) {
        // Notices are inserted at the top of the lists rather than appended, and no auto-scroll is
        // done.
        try {
            MessageModel messageModel = new MessageModel(1, content);
            messageModelList.add(0, messageModel);
            noteMessageModelList.add(messageModel);
            if (type == 3 || type == 0) {
                // Inserting at position 0 moves every adapter item down by one, so a pending
                // mention index moves with it: position 5 becomes 6.
                if (atPosition > -1) atPosition++;
                messageAdapter.addData(0, messageModel);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加房间礼物消息
     */
    public void addGiftMessage(RoomDetailModel.UserInfoBean fromUserInfo,
                               RoomDetailModel.UserInfoBean toUserInfo,
                               GiftListModel.ListBean giftInfo,
                               boolean isMangHe) {
        try {
            // Returns before touching the lists, so gift entries are recorded only while an
            // adapter is bound.
            if (messageAdapter == null) return;
            String title;
            // Mystery-box names are cut at 6 characters and plain gifts at 7. A 9-character name
            // becomes its first 6 characters plus "..." in "给 name 开出" and its first 7 plus "..."
            // in "打赏 name", each followed by a second line with the gift name and price.
            if (isMangHe) {
                title = toUserInfo.getNickname();
                title = title.length() > 6 ? String.format(Locale.CHINA, "%s...", title.substring(0, 6)) : title;
                title = String.format(Locale.CHINA, "给 %s 开出\n%s(%s金币)", title,
                        giftInfo.getName(), giftInfo.getPrice());
            } else {
                title = toUserInfo.getNickname();
                title = title.length() > 7 ? String.format(Locale.CHINA, "%s...", title.substring(0, 7)) : title;
                title = String.format(Locale.CHINA, "打赏 %s\n%s(%s金币)", title,
                        giftInfo.getName(), giftInfo.getPrice());
            }
            // The two-line text built above is what convert splits on its line break to style each
            // part.
            MessageModel messageModel = new MessageModel(6, title, giftInfo.getIcon(), giftInfo.getNum(), fromUserInfo);
            messageModelList.add(messageModel);
            giftMessageModelList.add(messageModel);
            if (type == 2 || type == 0) {
                messageAdapter.addData(messageModel);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加游戏结果
     * @param gameResult    结果图片
     * @param u             发送者
     */
    public void addGameMessage(String gameResult, RoomDetailModel.UserInfoBean u) {
        // The entry is added to the lists before the adapter check, so game results are kept even
        // while detached.
        try {
            MessageModel messageModel = new MessageModel(7, gameResult, u);
            messageModelList.add(messageModel);
            chatMessageModelList.add(messageModel);
            if (messageAdapter == null) return;
            if (type == 1 || type == 0) {
                messageAdapter.addData(messageModel);
            }
            smoothScrollToPosition();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发送消息前处理
     */
    public void disposeMessage(String text) {
        // Does nothing when no fragment is bound. Text with mentions goes through the member
        // lookup; plain text is sent right away as TEXT_MSG.
        try {
            if (fragment == null) return;
            List<String> list = getMentionList(text);
            if (!list.isEmpty()) {
                // Nicknames from earlier lookups are discarded so that only the current member
                // list decides which mentions are valid.
                userList.clear();
                getGroupMemberList(0, text, list);
            } else {
                CustomMessageModel customMessageModel = new CustomMessageModel("TEXT_MSG", text,
                        fragment.mActivity.roomDetailModel.getUser_info(), null);
                sendCustomMessage(customMessageModel);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发送消息
     */
    public void sendCustomMessage(CustomMessageModel customMessageModel) {
        // Lottery and guessing broadcasts go to the official group; every other opt goes to the
        // current room group.
        try {
            String groupId;
            if (customMessageModel.getOpt().equals("ROOM_LOTTERY") ||
                    customMessageModel.getOpt().equals("FULL_MSG_CQ") ||
                    customMessageModel.getOpt().equals("FULL_MSG_PARTICIPATE")
            ) {
                // Lottery wins priced below 520 are not sent at all; they are added to the
                // sender's own screen as all/gift entries and the method returns.
                if (customMessageModel.getOpt().equals("ROOM_LOTTERY") && customMessageModel.getRoomLotteryInfo().getPrice() < 520) {
                    MessageModel messageModel = new MessageModel(3, customMessageModel.getFromUserInfo(),
                            customMessageModel.getRoomLotteryInfo());
                    messageModelList.add(messageModel);
                    giftMessageModelList.add(messageModel);
                    if (type == 2 || type == 0) {
                        messageAdapter.addData(messageModel);
                    }
                    return;
                } else {
                    groupId = officialGroupId;
                }
            } else {
                groupId = imRoomId;
            }
            // The whole model is serialized to JSON bytes; receivers parse it back in
            // onRecvGroupCustomMessage. The third argument to the SDK call is 2.
            String json = gson.toJson(customMessageModel);
            V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(),
                    groupId, 2, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            try {
                                MessageModel messageModel;
                                switch (customMessageModel.getOpt()) {
                                    case "TEXT_MSG": // 普通文本消息
                                        // Plain text and face entries use the current room user's
                                        // info, while mention and lottery entries use the model's
                                        // fromUserInfo.
                                        messageModel = new MessageModel(5, customMessageModel.getContent(),
                                                fragment.mActivity.roomDetailModel.getUser_info());
                                        messageModelList.add(messageModel);
                                        chatMessageModelList.add(messageModel);
                                        if (type == 1 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        break;
                                    case "AT_TEXT_MSG":// at 文本消息
                                        AtMessageModel atMessageModel = gson.fromJson(customMessageModel.getContent(), AtMessageModel.class);
                                        messageModel = new MessageModel(5, atMessageModel.getMessage(),
                                                customMessageModel.getFromUserInfo());
                                        messageModelList.add(messageModel);
                                        chatMessageModelList.add(messageModel);
                                        if (type == 1 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        break;
                                    case "CUSTOM_FACE_MSG":
                                        messageModel = new MessageModel(7, customMessageModel.getContent(),
                                                fragment.mActivity.roomDetailModel.getUser_info());
                                        messageModelList.add(messageModel);
                                        chatMessageModelList.add(messageModel);
                                        if (type == 1 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        if (customMessageModel.getFromUserInfo().getManager() == 2) {
                                            fragment.showFace(customMessageModel.getContent());// 房间表情
                                        } else {
                                            if (customMessageModel.getFromUserInfo().getWheat() > 0) {
                                                fragment.sortView.showFace(customMessageModel.getFromUserInfo().getWheat(), customMessageModel.getContent());
                                            }
                                        }
                                        break;
                                    case "ROOM_LOTTERY": // 广播消息
                                        messageModel = new MessageModel(3, customMessageModel.getFromUserInfo(),
                                                customMessageModel.getRoomLotteryInfo());
                                        messageModelList.add(messageModel);
                                        giftMessageModelList.add(messageModel);
                                        if (type == 2 || type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        break;
                                    case "JOIN_CHAT":// 进入房间
                                        // The user's own entry message is pre-marked as welcomed,
                                        // so convert sets the welcome button state as for an
                                        // already welcomed entry.
                                        messageModel = new MessageModel(2, "", customMessageModel.getFromUserInfo());
                                        messageModel.setWelcome(true);
                                        messageModelList.add(messageModel);
                                        if (type == 0) {
                                            messageAdapter.addData(messageModel);
                                        }
                                        break;
                                    case "FULL_MSG_CQ":
                                        GuessingMsgModel guessingMsgModel = gson.fromJson(customMessageModel.getContent(), GuessingMsgModel.class);
                                        MessageModel messageModel1 = new MessageModel(8, guessingMsgModel);
                                        messageModelList.add(messageModel1);
                                        if (type == 0) {
                                            messageAdapter.addData(messageModel1);
                                        }
                                        smoothScrollToPosition();
                                        break;
                                }
                                LogUtils.d("消息发送成功", gson.toJson(customMessageModel));
                                // After a successful send the view follows the bottom again, even
                                // if the user was reading older messages.
                                isScroll = false;
                                smoothScrollToPosition();
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            LogUtils.d("消息发送失败", errorCode, errorMessage);
                        }
                    });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取@字符串集合
     */
    public List<String> getMentionList(String text) {
        // Returns distinct mention names without the tag and trailing space. For "@Tom hi ＠Ann ok"
        // both patterns match, giving "Tom" and "Ann" in the HashMap's iteration order. Empty or
        // null text returns an empty list.
        List<String> list = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(text)) return list;
            Map<String, Pattern> map = new HashMap<>();
            map.put(TIM_METION_TAG, TIM_MENTION_PATTERN);
            map.put(TIM_METION_TAG_FULL, TIM_MENTION_PATTERN_FULL);
            for (Map.Entry<String, Pattern> item : map.entrySet()) {
                Matcher m = item.getValue().matcher(text);
                while (m.find()) {
                    String tagText = m.group();
                    // Drops the first character (the tag) and the last (the whitespace the pattern
                    // requires), so "@Tom " becomes "Tom".
                    tagText = tagText.substring(1, tagText.length() - 1);
                    if (!list.contains(tagText)) {
                        list.add(tagText);
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return list;
    }

    /**
     * 获取用户列表
     */
    public void getGroupMemberList(long nextSeq, String text, List<String> list) {
        // Fetches members page by page using nextSeq, starting from 0 in disposeMessage. Nicknames
        // accumulate in userList, and the first page on which any mention matches sends
        // AT_TEXT_MSG with the matched names. If no page matches, or the lookup fails, the text is
        // sent as plain TEXT_MSG.
        try {
            V2TIMManager.getGroupManager().getGroupMemberList(imRoomId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                        userList.add(v2TIMGroupMemberFullInfo.getNickName());
                    }

                    List<String> list2 = new ArrayList<>();
                    for (String s : list) {
                        // Mentions are matched by exact nickname against every member collected so
                        // far, not just those on this page.
                        if (userList.contains(s)) {
                            list2.add(s);
                        }
                    }
                    if (!list2.isEmpty()) {
                        CustomMessageModel customMessageModel1 = new CustomMessageModel("AT_TEXT_MSG", gson.toJson(new AtMessageModel(text, list2)),
                                fragment.mActivity.roomDetailModel.getUser_info(), null);
                        sendCustomMessage(customMessageModel1);
                    } else {
                        // A nextSeq of 0 marks the last page; any other value requests the next
                        // page recursively with the same text and mentions.
                        if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                            getGroupMemberList(v2TIMGroupMemberInfoResult.getNextSeq(), text, list);
                        } else {
                            CustomMessageModel customMessageModel2 = new CustomMessageModel("TEXT_MSG", text,
                                    fragment.mActivity.roomDetailModel.getUser_info(), null);
                            sendCustomMessage(customMessageModel2);
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.d(code, desc);
                    // On failure the text is still sent, as plain text, provided a fragment is
                    // bound.
                    if (fragment == null) return;
                    sendCustomMessage(new CustomMessageModel("TEXT_MSG", text,
                            fragment.mActivity.roomDetailModel.getUser_info(), null));
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 收藏房间提示刷新倒计时
     */
    private CountDownTimer setCountDownTimer() {
        // A single 120-second countdown whose ticks are ignored; all the work happens in onFinish,
        // which may start the next countdown.
        return new CountDownTimer(120 * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // If the screen was released meanwhile, the cycle stops without adding a tip.
                    if (messageAdapter == null) {
                        timer.cancel();
                        timer = null;
                        return;
                    }
                    if (isCollection && timer != null) {
                        timer.cancel();
                        timer = null;
                        return;
                    }
                    // Each round keeps one tip item: the previous one is removed from both the
                    // adapter and the all-messages list, and a new one is appended at the end.
                    collectionRoomTipNum++;
                    // Position 0 doubles as "not found", so a tip found at position 0 is not
                    // removed by the checks below.
                    int adapterPosition = 0;
                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        if (messageAdapter.getData().get(i).getItemType() == 4) {
                            adapterPosition = i;
                            break;
                        }
                    }
                    int index = 0;
                    for (int i = 0; i < messageModelList.size(); i++) {
                        if (messageModelList.get(i).getItemType() == 4) {
                            index = i;
                            break;
                        }
                    }
                    MessageModel messageModel = new MessageModel(4);
                    // The adapter is changed only under filter 0; the all-messages list is updated
                    // regardless, so the tip appears when the user switches back to "all".
                    if (type == 0) {
                        if (adapterPosition > 0) {
                            messageAdapter.remove(adapterPosition);
                        }
                        messageAdapter.addData(messageModel);
                    }
                    if (index > 0) {
                        messageModelList.remove(index);
                    }
                    messageModelList.add(messageModel);
                    smoothScrollToPosition();
                    // After the third tip the cycle stops. Before that the finished timer is
                    // replaced by a new one, giving one tip every 120 seconds.
                    if (collectionRoomTipNum >= 3) {
                        if (timer != null) timer.cancel();
                        timer = null;
                    } else {
                        if (timer != null) timer.cancel();
                        timer = null;
                        timer = setCountDownTimer();
                        timer.start();
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        };
    }

    /**
     * 消息适配器
     */
    class MessageAdapter extends BaseMultiItemQuickAdapter<MessageModel, BaseViewHolder> {

        /**
         * Each item type from MessageModel is mapped to its own layout; types without a mapping
         * here have no layout.
         */
        public MessageAdapter(List<MessageModel> data) {
            super(data);
            // 通知消息
            addItemType(1, R.layout.item_message_1);
            // 进房消息
            addItemType(2, R.layout.item_message_2);
            // 广播消息
            addItemType(3, R.layout.item_message_3);
            // 收藏房间
            addItemType(4, R.layout.item_message_4);
            // 聊天消息
            addItemType(5, R.layout.item_message_5);
            // 礼物消息
            addItemType(6, R.layout.item_message_6);
            // 表情消息
            addItemType(7, R.layout.item_message_7);
            // 公屏PK消息显示
            addItemType(8, R.layout.item_message_8);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageModel item) {
            try {

                // A long press on the whole row shows an anchored popup with the row's text;
                // lottery rows build their text from the lottery info because their content is not
                // used for display.
                holder.itemView.setOnLongClickListener(view -> {
                    // The type is read from the holder's current position when pressed, while the
                    // text comes from the item bound in this call.
                    int itemType = getItemViewType(holder.getAbsoluteAdapterPosition());
                    String text;
                    switch (itemType) {
                        case 3:
                            String nickname = item.getUserInfoBean().getNickname();
                            // Nicknames longer than 4 characters are cut to 4 plus "...", so a
                            // 6-character name keeps its first 4; the prize line adds name, price
                            // in coins and count.
                            text = String.format(Locale.CHINA, "恭喜 %s%s 抽奖获得",
                                    nickname.length() > 4 ? nickname.substring(0, 4) : nickname,
                                    nickname.length() > 4 ? "..." : ""
                            ) + String.format(Locale.CHINA, "%s(%s金币)x%s",
                                    item.getRoomLotteryInfo().getName(),
                                    item.getRoomLotteryInfo().getPrice(),
                                    item.getRoomLotteryInfo().getNumber());
                            break;
                        default:
                            text = item.getContent();
                            break;
                    }
                    new XPopup.Builder(view.getContext())
                            .atView(view)
                            .hasShadowBg(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(new CustomAttachPopup(view.getContext(), text))
                            .show();
                    return true;
                });

                // Each case fills the views of its layout; the types match those registered in the
                // constructor.
                switch (getItemViewType(holder.getAbsoluteAdapterPosition())) {

                    case 1: // 通知消息
                        holder.setText(R.id.tv_content, item.getContent());
                        break;

                    case 2: // 进房消息
                        holder.setText(R.id.tv_name, item.getUserInfoBean().getNickname());
                        // The welcome button state follows the item's welcome flag, which is set
                        // when this user is welcomed or for the user's own entry message.
                        holder.setGone(R.id.tv_welcome_user, !item.isWelcome());
                        holder.addOnClickListener(R.id.tv_welcome_user, R.id.tv_name);
                        break;

                    case 3: // 广播消息
                        String name = item.getUserInfoBean().getNickname();
                        holder.setText(R.id.tv_text_1,
                                String.format(Locale.CHINA, "恭喜 %s%s 抽奖获得",
                                        name.length() > 4 ? name.substring(0, 4) : name, name.length() > 4 ? "..." : ""));
                        holder.setText(R.id.tv_text_2,
                                String.format(Locale.CHINA, "%s(%s金币)x%s",
                                        item.getRoomLotteryInfo().getName(), item.getRoomLotteryInfo().getPrice(), item.getRoomLotteryInfo().getNumber()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_image), item.getRoomLotteryInfo().getIcon());
                        break;

                    case 4: // 收藏信息
                        // The tip image depends on the shared isCollection flag, which is why
                        // setCollection refreshes the whole adapter.
                        holder.setImageResource(R.id.iv_collection, isCollection ? R.mipmap.ic_room_collection_tip_3 : R.mipmap.ic_room_collection_tip_2);
                        holder.addOnClickListener(R.id.iv_collection);
                        break;

                    case 5: // 聊天消息
                        // A sex value of 1 picks the male badge and any other value the female
                        // one; medal and noble labels depend on whether their URLs are empty.
                        holder.setImageResource(R.id.iv_label_1, item.getUserInfoBean().getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                        holder.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getUserInfoBean().getMedal_url()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_label_2), item.getUserInfoBean().getMedal_url());
                        holder.setGone(R.id.iv_label_3, !TextUtils.isEmpty(item.getUserInfoBean().getNoble_img()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_label_3), item.getUserInfoBean().getNoble_img());
                        // Chat text goes through the emoji helper instead of a plain setText, so
                        // emoji codes in the content are rendered.
                        FaceManager.handlerEmojiText(holder.getView(R.id.tv_content), item.getContent(), false);
                        holder.setText(R.id.tv_name, item.getUserInfoBean().getNickname());
                        ImageUtils.displayHead(holder.getView(R.id.iv_head), item.getUserInfoBean().getAvatar());
                        holder.addOnClickListener(R.id.iv_head);
                        holder.addOnLongClickListener(R.id.iv_head);
                        break;

                    case 6: // 礼物消息
                        holder.setImageResource(R.id.iv_label_1, item.getUserInfoBean().getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                        holder.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getUserInfoBean().getMedal_url()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_label_2), item.getUserInfoBean().getMedal_url());
                        holder.setGone(R.id.iv_label_3, !TextUtils.isEmpty(item.getUserInfoBean().getNoble_img()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_label_3), item.getUserInfoBean().getNoble_img());
                        holder.setText(R.id.tv_name, item.getUserInfoBean().getNickname());
                        ImageUtils.displayHead(holder.getView(R.id.iv_head), item.getUserInfoBean().getAvatar());
                        holder.addOnClickListener(R.id.iv_head);
                        holder.addOnLongClickListener(R.id.iv_head);

                        // Gift content always has two lines, built by addGiftMessage or the
                        // detached GIFT handler. For "打赏 Tom\nRose(10金币)" the parts styled are "打赏
                        // ", "Tom" and the second line; the mystery-box form "给 Tom 开出\n..." also
                        // styles "给 " and " 开出".
                        String content = item.getContent();
                        if (content.contains("给")
                                && content.contains("开出")
                        ) {
                            holder.setText(R.id.tv_text, TextProcessing.setText(content,
                                    new TextProcessingModel("给 ", 13f, R.color.white, false, false),
                                    new TextProcessingModel(" 开出", 13f, R.color.white, false, false),
                                    new TextProcessingModel(content.split("\n")[0].replace("给 ", "").replace(" 开出", ""), 13f, 0, false, false),
                                    new TextProcessingModel(content.split("\n")[1], 12f, 0, true, true)
                            ));
                        } else {
                            holder.setText(R.id.tv_text, TextProcessing.setText(content,
                                    new TextProcessingModel("打赏 ", 13f, R.color.white, false, false),
                                    new TextProcessingModel(content.split("\n")[0].replace("打赏 ", ""), 13f, 0, false, false),
                                    new TextProcessingModel(content.split("\n")[1], 12f, 0, true, true)
                            ));
                        }

                        ImageUtils.displayHead(holder.getView(R.id.iv_image), item.getGiftImage());
                        // The gift count is shown as "x" followed by the count and a trailing
                        // space.
                        holder.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s ", item.getNum()));
                        break;

                    case 7: // 表情消息
                        holder.setImageResource(R.id.iv_label_1, item.getUserInfoBean().getSex() == 1 ? R.mipmap.ic_man_bg : R.mipmap.ic_woman_bg);
                        holder.setGone(R.id.iv_label_2, !TextUtils.isEmpty(item.getUserInfoBean().getMedal_url()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_label_2), item.getUserInfoBean().getMedal_url());
                        holder.setGone(R.id.iv_label_3, !TextUtils.isEmpty(item.getUserInfoBean().getNoble_img()));
                        ImageUtils.displayImage(holder.getView(R.id.iv_label_3), item.getUserInfoBean().getNoble_img());
                        holder.setText(R.id.tv_name, item.getUserInfoBean().getNickname());
                        ImageUtils.displayHead(holder.getView(R.id.iv_head), item.getUserInfoBean().getAvatar());
                        ImageUtils.displayImage(holder.getView(R.id.iv_image), item.getContent());
                        holder.addOnClickListener(R.id.iv_head);
                        holder.addOnLongClickListener(R.id.iv_head);
                        break;

                    case 8: // 公屏PK消息
                        // The PK row shows the nickname and a second line with the coin amount;
                        // only the "N金币" part is styled.
                        holder.setText(R.id.tv_content, TextProcessing.setSizeAndColor(
                                String.format(Locale.CHINA, "%s\n发起 %s金币 的猜拳", item.getGuessingMsgModel().getNickname(), item.getGuessingMsgModel().getNum()),
                                String.format(Locale.CHINA, "%s金币", item.getGuessingMsgModel().getNum()),
                                0f, R.color.color_f2df9f, true
                        ));
                        holder.addOnClickListener(R.id.iv_pk);
                        break;
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

}
