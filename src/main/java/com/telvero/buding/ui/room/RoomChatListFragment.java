package com.telvero.buding.ui.room;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telvero.buding.R;
import com.telvero.buding.adapter.message.MessageListAdapter;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.BaseDialogFragment;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.RoomOperationEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CustomMessageModel;
import com.telvero.buding.model.FriendIdModel;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.ui.message.ChatActivity;
import com.telvero.buding.ui.message.MessageIndexFragment;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom dialog listing conversations inside a room. Taps do not open chats here; they post
 * RoomOperationEvent or navigate, and every tap then dismisses the dialog.
 */
public class RoomChatListFragment extends BaseDialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MessageListAdapter listAdapter;
    /**
     * Collects conversations whose ids are not in the friend list. It is never cleared, so each
     * getList run either replaces an entry matched by id or appends a new one.
     */
    private final List<ConversationInfo> strangerArrayList = new ArrayList<>();

    public static RoomChatListFragment newInstance() {
        RoomChatListFragment indexFragment = new RoomChatListFragment();
        return indexFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomAnimation);
        // Full width and 70% of screen height; on a 2000 px tall screen that is 1400 px. This runs
        // in onStart, so it is reapplied every time the dialog becomes visible.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.7));
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    private void initAdapter() {
        listAdapter = new MessageListAdapter();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConversationInfo conversationInfo = listAdapter.getItem(position);
            if (conversationInfo == null) {
                return;
            }
            // Branching is on the display title, so a fixed entry is only recognised while its
            // title text stays exactly the same.
            String conversationId = conversationInfo.getTitle();
            switch (conversationId) {
                case "官方消息":
                    //发送已读到IM服务器
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(MainActivity.identifier, null);

                    ARouter.getInstance().build("/basics/path/official_message_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());

                    // Only the adapter item's badge is reset here. The list is not notified,
                    // because the dialog is dismissed right after.
                    conversationInfo.setUnRead(0);
                    listAdapter.getData().set(position, conversationInfo);
                    break;
                case "打招呼":
                    // Type 2 carries the whole stranger list, for the screen that shows
                    // RoomChatStrangerListFragment.
                    EventBus.getDefault().post(new RoomOperationEvent(2, strangerArrayList));

                    conversationInfo.setUnRead(0);
                    listAdapter.getData().set(position, conversationInfo);
                    break;
                // Same as the "官方消息" branch, but the item's unread count is left as it is.
                case "系统通知":
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(MainActivity.identifier, null);

                    ARouter.getInstance().build("/basics/path/official_message_path")
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                default:
                    // Type 1 carries the title and id of a single conversation.
                    EventBus.getDefault().post(new RoomOperationEvent(1, conversationInfo.getTitle(), conversationInfo.getId()));
                    break;
            }
            dismiss();
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);

        // Friend ids must arrive first, because getList uses them to split conversations into
        // friends and strangers.
        getFriendId();
    }

    private void getFriendId() {
        ViseHttp.BASE(new ApiPostRequest((BaseActivity) mActivity, "follower/get_friend_id"))
                .request(new ACallback<FriendIdModel>() {
                    @Override
                    public void onSuccess(FriendIdModel data) {
                        getList(data.getList());
                    }

                    // On failure getList never runs, so the list stays empty and no IM listener is
                    // registered.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * Loads up to 100 conversations starting at offset 0. The identifier conversation feeds the
     * first fixed entry, friends are appended sorted, and everyone else goes to strangerArrayList
     * and is summarised on the "打招呼" entry. This also registers the IM listener.
     */
    private void getList(List<Integer> friendIdList) {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                try {
                    List<ConversationInfo> infoList = new ArrayList<>();
                    // The fixed entries are added only while the adapter is empty, so later runs
                    // do not duplicate them.
                    if (listAdapter.getItemCount() == 0) {
                        listAdapter.addData(MessageIndexFragment.getList());
                    }
                    for (V2TIMConversation conversation : v2TIMConversationResult.getConversationList()) {
                        if (conversation == null) {
                            continue;
                        }
                        // Conversations of group type "AVChatRoom" never appear in this list.
                        if ("AVChatRoom".equals(conversation.getGroupType())) {
                            continue;
                        }
                        ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
                        infoList.add(info);
                    }

                    List<ConversationInfo> creepInfoList = new ArrayList<>();

                    // When the friend list is empty, every conversation other than the identifier
                    // one counts as a stranger, even without the prefix.
                    if (friendIdList.size() > 0) {
                        for (ConversationInfo info1 : infoList) {
                            // The identifier conversation gets no row of its own; its last message
                            // updates the first fixed entry instead.
                            if (info1.getId().equals(MainActivity.identifier)) {
                                if (info1.getLastMessage() == null) {
                                    continue;
                                }
                                // Only an extra holding "opt" is parsed as CustomMessageModel
                                // JSON, and only its content is shown.
                                String extra = info1.getLastMessage().getExtra().toString();
                                if (!TextUtils.isEmpty(extra) && extra.contains("opt")) {
                                    CustomMessageModel messageModel = GsonUtils.fromJson(extra, CustomMessageModel.class);
                                    if (messageModel != null) {
                                        if (listAdapter.getData().size() > 0) {
                                            // This updates position 0 only if its id is "官方消息".
                                            // The click handler matches on the title instead.
                                            if (listAdapter.getData().get(0).getId().equals("官方消息")) {
                                                ConversationInfo officialMessage = listAdapter.getItem(0);
                                                if (officialMessage != null) {
                                                    officialMessage.setUnRead(info1.getUnRead());
                                                    officialMessage.getLastMessage().setExtra(messageModel.getContent());
                                                    officialMessage.getLastMessage().setMsgTime(info1.getLastMessage().getMsgTime());
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (info1.getId().contains(MyApplication.prefix)) {
                                // Only ids containing MyApplication.prefix reach here.
                                // ChatActivity.getUserId turns the id into the integer looked up
                                // in the friend ids.
                                if (friendIdList.contains(ChatActivity.getUserId(info1.getId()))) {
                                    creepInfoList.add(info1);
                                } else {
                                    // Membership is tested with ConversationInfo.equals, while the
                                    // replacement below matches by id.
                                    if (strangerArrayList.contains(info1)) {
                                        for (int i = 0; i < strangerArrayList.size(); i++) {
                                            if (info1.getId().equals(strangerArrayList.get(i).getId())) {
                                                strangerArrayList.set(i, info1);
                                                break;
                                            }
                                        }
                                    } else {
                                        strangerArrayList.add(info1);
                                    }
                                }
                            }
                        }
                    } else {
                        for (ConversationInfo info1 : infoList) {
                            if (info1.getId().equals(MainActivity.identifier)) {
                                if (info1.getLastMessage() == null) {
                                    continue;
                                }
                                String extra = info1.getLastMessage().getExtra().toString();
                                if (!TextUtils.isEmpty(extra) && extra.contains("opt")) {
                                    CustomMessageModel messageModel = GsonUtils.fromJson(extra, CustomMessageModel.class);
                                    if (messageModel != null) {
                                        if (listAdapter.getData().size() > 0) {
                                            if (listAdapter.getData().get(0).getId().equals("官方消息")) {
                                                ConversationInfo officialMessage = listAdapter.getItem(0);
                                                if (officialMessage != null) {
                                                    officialMessage.setUnRead(info1.getUnRead());
                                                    officialMessage.getLastMessage().setExtra(messageModel.getContent());
                                                    officialMessage.getLastMessage().setMsgTime(info1.getLastMessage().getMsgTime());
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // This branch appends without looking for an existing entry with
                                // the same id.
                                strangerArrayList.add(info1);
                            }
                        }
                    }

                    // Friend order comes from ConversationInfo's compareTo.
                    Collections.sort(creepInfoList);
                    if (strangerArrayList.size() > 0) {
                        // Locates the "打招呼" row by conversation id. It stays -1 if that row is
                        // absent, and then no summary is written.
                        int pos = -1;
                        for (int i = 0; i < listAdapter.getData().size(); i++) {
                            if ("打招呼".equals(listAdapter.getData().get(i).getConversationId())) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos >= 0) {
                            ConversationInfo callUp = listAdapter.getItem(pos);
                            if (callUp != null) {
                                // The preview comes from the first stranger in insertion order. A
                                // status of 3 replaces it with the failure text.
                                if (strangerArrayList.get(0).getLastMessage().getStatus() == 3) {
                                    callUp.getLastMessage().setExtra("消息发送失败");
                                } else {
                                    callUp.getLastMessage().setExtra(strangerArrayList.get(0).getLastMessage().getExtra());
                                }
                                callUp.getLastMessage().setMsgTime(strangerArrayList.get(0).getLastMessage().getMsgTime());
                                // The badge is the sum of all stranger unread counts; for example
                                // 2 + 0 + 5 gives 7.
                                int unReadTotal = 0;
                                for (ConversationInfo info : strangerArrayList) {
                                    unReadTotal += info.getUnRead();
                                }
                                callUp.setUnRead(unReadTotal);
                                listAdapter.setData(pos, callUp);
                            }
                        }
                    }

                    // Friends are appended after the fixed entries, and each getList run appends
                    // them again.
                    listAdapter.addData(creepInfoList);

                    // Pushes the server's total unread count into ConversationManagerKit.
                    V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            ConversationManagerKit.getInstance().updateUnreadTotal(aLong.intValue());
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // The listener is stored in a field so onDestroy can remove it. A new one is registered
        // each time getList runs.
        TUIKitImpl.addIMEventListener(imEventListener = new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);
                try {
                    if (msg.getUserID() == null) {
                        return;
                    }
                    // Only messages from the identifier user change the list; other new messages
                    // are ignored here.
                    if (msg.getUserID().equals(MainActivity.identifier)) {
                        MessageInfo messageInfo = MessageInfoUtil.TIMMessage2MessageInfo(msg);
                        String extra = messageInfo.getExtra().toString();
                        if (!TextUtils.isEmpty(extra)) {
                            CustomMessageModel messageModel = GsonUtils.fromJson(extra, CustomMessageModel.class);
                            if (messageModel != null) {
                                if (listAdapter.getData().size() > 0) {
                                    if (listAdapter.getData().get(0).getId().equals("官方消息")) {
                                        ConversationInfo officialMessage = listAdapter.getItem(0);
                                        if (officialMessage != null) {
                                            // Adds one per message received rather than reading a
                                            // server count.
                                            officialMessage.setUnRead(officialMessage.getUnRead() + 1);
                                            officialMessage.getLastMessage().setExtra(messageModel.getContent());
                                            officialMessage.getLastMessage().setMsgTime(messageInfo.getMsgTime());
                                            listAdapter.setData(0, officialMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                try {
                    // Each row is compared against every refreshed conversation, so the identifier
                    // conversation is reprocessed once per row.
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        for (V2TIMConversation conversation : conversations) {
                            ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
                            if (conversationInfo == null) {
                                continue;
                            }
                            if (conversationInfo.getId().equals(MainActivity.identifier)) {
                                if (conversationInfo.getLastMessage() == null) {
                                    continue;
                                }
                                String extra = conversationInfo.getLastMessage().getExtra().toString();
                                if (!TextUtils.isEmpty(extra) && extra.contains("opt")) {
                                    CustomMessageModel messageModel = GsonUtils.fromJson(extra, CustomMessageModel.class);
                                    if (messageModel != null) {
                                        if (listAdapter.getData().size() > 0) {
                                            if (listAdapter.getData().get(0).getId().equals("官方消息")) {
                                                ConversationInfo officialMessage = listAdapter.getItem(0);
                                                if (officialMessage != null) {
                                                    officialMessage.setUnRead(conversationInfo.getUnRead());
                                                    officialMessage.getLastMessage().setExtra(messageModel.getContent());
                                                    officialMessage.getLastMessage().setMsgTime(conversationInfo.getLastMessage().getMsgTime());
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Here the "AVChatRoom" check comes after conversion, unlike in
                                // getList.
                                if ("AVChatRoom".equals(conversation.getGroupType())) {
                                    continue;
                                }
                                // Both id and group flag must match, so a user and a group that
                                // share an id stay separate rows.
                                if (conversationInfo.getId().equals(listAdapter.getData().get(i).getId()) && conversationInfo.isGroup() == listAdapter.getData().get(i).isGroup()) {
                                    // Only existing rows are replaced; refreshed conversations
                                    // with no matching row are not inserted.
                                    listAdapter.setData(i, conversationInfo);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    private IMEventListener imEventListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // imEventListener stays null if getFriendId failed before getList ran.
        TUIKitImpl.removeIMEventListener(imEventListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_chat_list;
    }
}
