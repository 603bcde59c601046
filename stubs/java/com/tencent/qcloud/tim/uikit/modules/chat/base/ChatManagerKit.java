/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** Loads and sends the messages of one ChatInfo's conversation. */
public class ChatManagerKit {
    private static final int LOAD_COUNT = 200;

    private final ChatInfo chatInfo;
    private boolean chatFragmentShow;

    public ChatManagerKit(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** While the chat is on screen its conversation is kept read. */
    public void setChatFragmentShow(boolean show) {
        chatFragmentShow = show;
        if (show) {
            markRead();
        }
    }

    public boolean isChatFragmentShow() {
        return chatFragmentShow;
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void markRead() {
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    /** The latest messages, oldest first; loading marks the conversation read. */
    public void loadMessages(V2TIMValueCallback<List<MessageInfo>> callback) {
        V2TIMValueCallback<List<V2TIMMessage>> historyCallback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> infos = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    infos.add(MessageInfoUtil.TIMMessage2MessageInfo(messages.get(i)));
                }
                callback.onSuccess(infos);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
        if (isGroup()) {
            // History is fetched in a single request of up to LOAD_COUNT messages with no paging,
            // so anything older is never loaded; TUIKit instead loads earlier pages as the user
            // scrolls up.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), LOAD_COUNT, null, historyCallback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), LOAD_COUNT, null, historyCallback);
        }
        markRead();
    }

    /** Sends to the ChatInfo's peer or group; info's status follows the result, then onDone runs. */
    public void sendMessage(MessageInfo info, Runnable onDone) {
        V2TIMMessage msg = info.getTimMessage();
        GeneralConfig config = TUIKitConfigs.getConfigs().getGeneralConfig();
        msg.setExcludedFromUnreadCount(config.isExcludedFromUnreadCount());
        msg.setExcludedFromLastMessage(config.isExcludedFromLastMessage());
        String receiver = isGroup() ? null : chatInfo.getId();
        String groupID = isGroup() ? chatInfo.getId() : null;
        V2TIMManager.getMessageManager().sendMessage(msg, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        info.setId(message.getMsgID());
                        info.setMsgTime(message.getTimestamp());
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
    }
}
