/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text, null);
    }

    /** The @ list only matters to the real push service; the message is stored as plain text. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        return new V2TIMMessage(text, null);
    }

    /** Sends to receiver (C2C) or to groupID; priority, onlineUserOnly and push info are not used here. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return V2TIMManager.getInstance().send(message, receiver, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.getInstance().advancedListeners.contains(listener)) {
            V2TIMManager.getInstance().advancedListeners.add(listener);
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("group_" + groupID, callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().clearHistory("c2c_" + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().clearHistory("group_" + groupID, callback);
    }

    /** Newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().getHistory("c2c_" + userID, count, lastMsg, callback);
    }

    /** Newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().getHistory("group_" + groupID, count, lastMsg, callback);
    }
}
