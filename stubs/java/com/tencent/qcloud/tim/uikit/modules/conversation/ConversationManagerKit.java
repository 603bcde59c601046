/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Converts conversations for display and keeps the total unread count for its watchers. */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setType(conversation.getType());
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setTitle(conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        icons.add(conversation.getFaceUrl() == null ? "" : conversation.getFaceUrl());
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(conversation.isPinned());
        info.setOrderKey(conversation.getOrderKey());
        info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage()));
        return info;
    }

    /** A new watcher is told the current total at once. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
            watcher.updateUnread(unreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public void updateUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
        for (MessageUnreadWatcher watcher : unreadWatchers) {
            watcher.updateUnread(unreadTotal);
        }
    }

    /** position is the caller's row; the caller removes the row itself. */
    public void deleteConversation(int position, ConversationInfo conversation) {
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), null);
    }

    public void clearConversationMessage(int position, ConversationInfo conversation) {
        if (conversation.isGroup()) {
            V2TIMManager.getMessageManager().clearGroupHistoryMessage(conversation.getId(), null);
        } else {
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversation.getId(), null);
        }
    }
}
