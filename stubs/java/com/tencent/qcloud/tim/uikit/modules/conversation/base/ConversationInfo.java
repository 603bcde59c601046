/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One row of a conversation list. Two infos are equal when id and group flag match; the natural
 * order is the higher order key (more recent) first.
 */
public class ConversationInfo implements Serializable, Comparable<ConversationInfo> {
    private int type;
    private String id;
    private String conversationId;
    private String title;
    private boolean top;
    private long orderKey;
    private MessageInfo lastMessage;
    private List<Object> iconUrlList;
    private int unRead;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isGroup() {
        return type == V2TIMConversation.V2TIM_GROUP;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    /** Each element is an image URL (String) or a drawable resource id (Integer). */
    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getUnRead() {
        return unRead;
    }

    /** No do-not-disturb setting exists here. */
    public boolean isShowDisturbIcon() {
        return false;
    }

    @Override
    public int compareTo(ConversationInfo other) {
        return Long.compare(other.orderKey, orderKey);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationInfo)) {
            return false;
        }
        ConversationInfo that = (ConversationInfo) o;
        return isGroup() == that.isGroup() && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, isGroup());
    }
}
