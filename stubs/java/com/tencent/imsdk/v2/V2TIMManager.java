/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Holds all IM state of this process. One user is logged in at a time; the data of every user seen
 * stays, so logging in as another user shows what was sent to them.
 * <p>
 * Delivery: every callback and listener call is posted to the main looper. A sent message is stored
 * in the sender's and the receiver's C2C conversation (in every member's conversation for a group
 * that is not an AVChatRoom; AVChatRoom messages are not kept). Conversation listeners hear about
 * changes to the logged-in user's conversations, own sends included. Message listeners
 * (V2TIMAdvancedMsgListener, V2TIMSimpleMsgListener) only get messages whose receiver or group member
 * is the logged-in user and whose sender is someone else: a sender does not get its own messages
 * back, as with the real service. Group listeners get group messages only. The group listener gets
 * the notices of the groups the logged-in user is in (dismissed, REST custom data).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final String AV_CHAT_ROOM = "AVChatRoom";
    // Error codes as the real SDK numbers them.
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_INVALID_ID = 10015;
    static final int ERR_GROUP_ID_IN_USE = 10021;

    /** The IM server's clock: this machine's, unless the start moves it on with the phone's time. */
    public static volatile Clock serverClock = Clock.systemDefaultZone();

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private static final class Group {
        final String id;
        final String name;
        final String type;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();
        boolean dismissed;

        Group(String id, String name, String type, String owner) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.owner = owner;
        }
    }

    private static final class Conv {
        final String id;
        final int type;
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;
        V2TIMMessage last;
        long orderKey;

        Conv(String id, int type, String peer) {
            this.id = id;
            this.type = type;
            this.peer = peer;
        }
    }

    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    /** owner user id -> conversation id -> conversation */
    private final Map<String, Map<String, Conv>> conversations = new HashMap<>();
    private long seq;

    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private volatile V2TIMGroupListener groupListener;
    private volatile V2TIMSDKListener sdkListener;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /* ----------------- login and users ----------------- */

    public void login(String userID, String userSig, V2TIMCallback callback) {
        // userSig is never read, so any non-empty userID logs in; the real SDK has the service
        // check the signature and fails the login when it does not match.
        if (TextUtils.isEmpty(userID)) {
            done(callback, ERR_INVALID_PARAMETERS);
            return;
        }
        synchronized (this) {
            loginUser = userID;
            user(userID);
        }
        done(callback, 0);
        postTotalUnread();
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        done(callback, 0);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** Seconds. */
    public long getServerTime() {
        return serverClock.millis() / 1000;
    }

    /** Answers every id: users never given a profile have their id as nickname and no face. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        int code;
        synchronized (this) {
            code = checkLogin();
            if (code == 0 && userIDList != null) {
                for (String id : userIDList) {
                    list.add(users.containsKey(id) ? users.get(id) : new V2TIMUserFullInfo(id, id, "", 0));
                }
            }
        }
        done(callback, code, list);
    }

    private V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo(userID, userID, "", 0);
            users.put(userID, info);
        }
        return info;
    }

    private int checkLogin() {
        return loginUser == null ? ERR_SDK_NOT_LOGGED_IN : 0;
    }

    /* ----------------- listeners ----------------- */

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) {
            simpleListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListener = listener;
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /* ----------------- groups ----------------- */

    /**
     * Joining an id never seen creates it as an AVChatRoom without owner: the app's groups (rooms,
     * square, broadcast group) are made by its server. A dismissed group cannot be joined.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = checkLogin();
            if (code == 0 && TextUtils.isEmpty(groupID)) {
                code = ERR_GROUP_INVALID_ID;
            }
            if (code == 0) {
                Group group = groups.get(groupID);
                // An unknown groupID makes a new ownerless AVChatRoom here, while the real SDK
                // fails the join because no such group exists. The message argument is never read
                // either, though the real SDK passes it on as the join request's text.
                if (group == null) {
                    group = new Group(groupID, groupID, AV_CHAT_ROOM, null);
                    groups.put(groupID, group);
                }
                if (group.dismissed) {
                    code = ERR_GROUP_NOT_FOUND;
                } else {
                    group.members.add(loginUser);
                }
            }
        }
        done(callback, code);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = checkLogin();
            Group group = groups.get(groupID);
            if (code == 0 && (group == null || group.dismissed)) {
                code = ERR_GROUP_NOT_FOUND;
            } else if (code == 0 && !group.members.remove(loginUser)) {
                code = ERR_NO_PERMISSION;
            }
        }
        done(callback, code);
    }

    /**
     * Only the creator may dismiss a group it created; server-made groups may be dismissed by anyone.
     * The other members hear of it.
     */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        int code;
        List<String> told = new ArrayList<>();
        synchronized (this) {
            code = checkLogin();
            Group group = groups.get(groupID);
            if (code == 0 && (group == null || group.dismissed)) {
                code = ERR_GROUP_NOT_FOUND;
            } else if (code == 0 && group.owner != null && !group.owner.equals(loginUser)) {
                code = ERR_NO_PERMISSION;
            } else if (code == 0) {
                told.addAll(dismiss(group));
                told.remove(loginUser);
            }
        }
        done(callback, code);
        postGroupNotice(told, listener -> listener.onGroupDismissed(groupID));
    }

    /** Its members before it ended. */
    private List<String> dismiss(Group group) {
        List<String> members = new ArrayList<>(group.members);
        group.dismissed = true;
        group.members.clear();
        return members;
    }

    void createGroup(V2TIMGroupInfo info, V2TIMValueCallback<String> callback) {
        int code;
        String groupID = info.getGroupID();
        synchronized (this) {
            code = checkLogin();
            if (code == 0) {
                if (TextUtils.isEmpty(groupID)) {
                    groupID = "@TGS#" + (++seq);
                }
                Group old = groups.get(groupID);
                if (old != null && !old.dismissed) {
                    code = ERR_GROUP_ID_IN_USE;
                } else {
                    String type = TextUtils.isEmpty(info.getGroupType()) ? "Public" : info.getGroupType();
                    Group group = new Group(groupID, info.getGroupName(), type, loginUser);
                    group.members.add(loginUser);
                    groups.put(groupID, group);
                }
            }
        }
        done(callback, code, groupID);
    }

    void getGroupMemberList(String groupID, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        int code;
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (this) {
            code = checkLogin();
            Group group = groups.get(groupID);
            if (code == 0 && (group == null || group.dismissed)) {
                code = ERR_GROUP_NOT_FOUND;
            } else if (code == 0) {
                for (String member : group.members) {
                    list.add(new V2TIMGroupMemberFullInfo(user(member)));
                }
            }
        }
        done(callback, code, new V2TIMGroupMemberInfoResult(0, list));
    }

    /* ----------------- the IM server's REST side: what the app's backend calls ----------------- */

    /** REST account_import (and portrait_set when they change): the account's nickname and avatar. */
    public void restImportAccount(String userID, String nickName, String faceUrl) {
        synchronized (this) {
            users.put(userID, new V2TIMUserFullInfo(userID, nickName, faceUrl, user(userID).getGender()));
        }
    }

    /** REST kick: the account's login here ends, as when it logs in on another device; the SDK hears onKickedOffline. */
    public void restKick(String userID) {
        synchronized (this) {
            if (userID == null || !userID.equals(loginUser)) {
                return;
            }
            loginUser = null;
        }
        post(() -> {
            V2TIMSDKListener listener = sdkListener;
            if (listener != null) {
                listener.onKickedOffline();
            }
        });
    }

    /** REST destroy_group: the group ends and its members hear onGroupDismissed. */
    public void restDestroyGroup(String groupID) {
        List<String> members;
        synchronized (this) {
            Group group = groups.get(groupID);
            members = group == null || group.dismissed ? new ArrayList<>() : dismiss(group);
        }
        postGroupNotice(members, listener -> listener.onGroupDismissed(groupID));
    }

    /** REST send_group_system_notification: the members get customData as onReceiveRESTCustomData. */
    public void restSendGroupSystemNotification(String groupID, byte[] customData) {
        List<String> members;
        synchronized (this) {
            Group group = groups.get(groupID);
            members = group == null || group.dismissed ? new ArrayList<>() : new ArrayList<>(group.members);
        }
        postGroupNotice(members, listener -> listener.onReceiveRESTCustomData(groupID, customData));
    }

    /** REST send_group_msg: a text message from fromAccount (the server's admin) to the group's members. */
    public void restSendGroupTextMessage(String fromAccount, String groupID, String text) {
        send(new V2TIMMessage(text, null), fromAccount, null, groupID, null);
    }

    /* ----------------- messages ----------------- */

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(new V2TIMMessage(text, null), userID, null, callback);
    }

    /**
     * priority is ignored and every message is stored and delivered alike; the real SDK uses it to
     * choose which group messages to drop first when a group's message rate is capped.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(new V2TIMMessage(text, null), null, groupID, callback);
    }

    /**
     * priority is ignored here as well, unlike the real SDK, which weighs it when a group's
     * message rate is capped.
     */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(new V2TIMMessage(null, customData), null, groupID, callback);
    }

    String send(V2TIMMessage msg, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(msg, null, receiver, groupID, callback);
    }

    /** from: the sender through the REST side (no member of the group needed), or null for the logged-in user. */
    private String send(V2TIMMessage msg, String from, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        int code;
        List<String> changedOwners = new ArrayList<>();
        String convID = null;
        List<String> recipients = new ArrayList<>();
        synchronized (this) {
            code = from != null ? 0 : checkLogin();
            msg.msgID = "msg_" + System.currentTimeMillis() + "_" + (++seq);
            msg.sender = from != null ? from : loginUser;
            msg.timestamp = getServerTime();
            if (code == 0 && !TextUtils.isEmpty(groupID)) {
                Group group = groups.get(groupID);
                if (group == null || group.dismissed) {
                    code = ERR_GROUP_NOT_FOUND;
                } else if (from == null && !group.members.contains(loginUser)) {
                    code = ERR_NO_PERMISSION;
                } else {
                    msg.groupID = groupID;
                    convID = "group_" + groupID;
                    for (String member : group.members) {
                        recipients.add(member);
                        if (!AV_CHAT_ROOM.equals(group.type)) {
                            store(member, convID, V2TIMConversation.V2TIM_GROUP, groupID, msg);
                            changedOwners.add(member);
                        }
                    }
                }
            } else if (code == 0 && !TextUtils.isEmpty(receiver)) {
                msg.receiver = receiver;
                user(loginUser);
                user(receiver);
                store(loginUser, "c2c_" + receiver, V2TIMConversation.V2TIM_C2C, receiver, msg);
                changedOwners.add(loginUser);
                if (!receiver.equals(loginUser)) {
                    store(receiver, "c2c_" + loginUser, V2TIMConversation.V2TIM_C2C, loginUser, msg);
                    changedOwners.add(receiver);
                }
                recipients.add(receiver);
            } else if (code == 0) {
                code = ERR_INVALID_PARAMETERS;
            }
            msg.status = code == 0 ? V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC : V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        }
        done(callback, code, msg);
        for (String owner : changedOwners) {
            // The receiver's own C2C conversation is keyed by the sender.
            postConversationChanged(owner, msg.groupID != null ? convID : "c2c_" + (owner.equals(msg.sender) ? receiver : msg.sender));
        }
        for (String recipient : recipients) {
            postReceived(recipient, msg);
        }
        return msg.msgID;
    }

    private void store(String owner, String convID, int type, String peer, V2TIMMessage msg) {
        Conv conv = conv(owner, convID, type, peer);
        conv.messages.add(msg);
        if (!msg.isExcludedFromLastMessage()) {
            conv.last = msg;
            conv.orderKey = ++seq;
        }
        if (!owner.equals(msg.sender) && !msg.isExcludedFromUnreadCount()) {
            conv.unread++;
        }
    }

    private Conv conv(String owner, String convID, int type, String peer) {
        Map<String, Conv> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        Conv conv = map.get(convID);
        if (conv == null) {
            conv = new Conv(convID, type, peer);
            map.put(convID, conv);
        }
        return conv;
    }

    /** The logged-in user's conversation, or null. */
    private Conv own(String convID) {
        Map<String, Conv> map = loginUser == null ? null : conversations.get(loginUser);
        return map == null ? null : map.get(convID);
    }

    /** Newest first, starting after lastMsg when given. */
    void getHistory(String convID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        int code;
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (this) {
            code = checkLogin();
            Conv conv = own(convID);
            if (code == 0 && conv != null) {
                int end = lastMsg == null ? conv.messages.size() : conv.messages.indexOf(lastMsg);
                for (int i = end - 1; i >= 0 && list.size() < count; i--) {
                    list.add(conv.messages.get(i));
                }
            }
        }
        done(callback, code, list);
    }

    /** Tells the listeners only when something was unread. */
    void markRead(String convID, V2TIMCallback callback) {
        int code;
        boolean changed = false;
        synchronized (this) {
            code = checkLogin();
            Conv conv = own(convID);
            if (conv != null && conv.unread > 0) {
                conv.unread = 0;
                changed = true;
            }
        }
        done(callback, code);
        if (changed) {
            postConversationChanged(getLoginUser(), convID);
        }
    }

    void clearHistory(String convID, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = checkLogin();
            Conv conv = own(convID);
            if (conv != null) {
                conv.messages.clear();
                conv.last = null;
                conv.unread = 0;
            }
        }
        done(callback, code);
        if (code == 0) {
            postConversationChanged(getLoginUser(), convID);
        }
    }

    /* ----------------- conversations ----------------- */

    /** Pinned first, then the most recent first. */
    void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        int code;
        V2TIMConversationResult result = null;
        synchronized (this) {
            code = checkLogin();
            if (code == 0) {
                List<Conv> all = new ArrayList<>();
                if (conversations.containsKey(loginUser)) {
                    all.addAll(conversations.get(loginUser).values());
                }
                Collections.sort(all, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
                int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
                int to = Math.min(from + Math.max(count, 0), all.size());
                List<V2TIMConversation> page = new ArrayList<>();
                for (Conv conv : all.subList(from, to)) {
                    page.add(snapshot(conv));
                }
                boolean finished = to >= all.size();
                result = new V2TIMConversationResult(finished ? 0 : to, finished, page);
            }
        }
        done(callback, code, result);
    }

    void deleteConversation(String convID, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = checkLogin();
            if (code == 0 && conversations.containsKey(loginUser)) {
                conversations.get(loginUser).remove(convID);
            }
        }
        done(callback, code);
        postTotalUnread();
    }

    void pinConversation(String convID, boolean pinned, V2TIMCallback callback) {
        int code;
        synchronized (this) {
            code = checkLogin();
            Conv conv = own(convID);
            if (code == 0 && conv == null) {
                code = ERR_INVALID_PARAMETERS;
            } else if (code == 0) {
                conv.pinned = pinned;
            }
        }
        done(callback, code);
        if (code == 0) {
            postConversationChanged(getLoginUser(), convID);
        }
    }

    void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        int code;
        long total;
        synchronized (this) {
            code = checkLogin();
            total = totalUnread();
        }
        done(callback, code, total);
    }

    private long totalUnread() {
        long total = 0;
        if (loginUser != null && conversations.containsKey(loginUser)) {
            for (Conv conv : conversations.get(loginUser).values()) {
                total += conv.unread;
            }
        }
        return total;
    }

    private V2TIMConversation snapshot(Conv conv) {
        if (conv.type == V2TIMConversation.V2TIM_GROUP) {
            Group group = groups.get(conv.peer);
            String name = group != null && !TextUtils.isEmpty(group.name) ? group.name : conv.peer;
            return new V2TIMConversation(conv.id, conv.type, null, conv.peer, group != null ? group.type : null, name, "",
                    conv.unread, conv.last, conv.pinned, conv.orderKey);
        }
        V2TIMUserFullInfo peer = user(conv.peer);
        return new V2TIMConversation(conv.id, conv.type, conv.peer, null, null, peer.getNickName(), peer.getFaceUrl(),
                conv.unread, conv.last, conv.pinned, conv.orderKey);
    }

    /* ----------------- delivery ----------------- */

    /** Tells the conversation listeners, if owner is still the logged-in user when it runs. */
    private void postConversationChanged(String owner, String convID) {
        post(() -> {
            V2TIMConversation conversation;
            long total;
            synchronized (this) {
                Conv conv = own(convID);
                if (owner == null || !owner.equals(loginUser) || conv == null) {
                    return;
                }
                conversation = snapshot(conv);
                total = totalUnread();
            }
            for (V2TIMConversationListener listener : conversationListeners) {
                listener.onConversationChanged(Collections.singletonList(conversation));
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    private void postTotalUnread() {
        post(() -> {
            long total;
            synchronized (this) {
                total = totalUnread();
            }
            for (V2TIMConversationListener listener : conversationListeners) {
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    /** Hands msg to the message listeners if recipient is the logged-in user and not its sender. */
    private void postReceived(String recipient, V2TIMMessage msg) {
        post(() -> {
            V2TIMGroupMemberInfo sender;
            synchronized (this) {
                if (!recipient.equals(loginUser) || recipient.equals(msg.sender)) {
                    return;
                }
                sender = new V2TIMGroupMemberInfo(user(msg.sender));
            }
            for (V2TIMAdvancedMsgListener listener : advancedListeners) {
                listener.onRecvNewMessage(msg);
            }
            if (msg.groupID == null) {
                return;
            }
            for (V2TIMSimpleMsgListener listener : simpleListeners) {
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    listener.onRecvGroupCustomMessage(msg.msgID, msg.groupID, sender, msg.getCustomElem().getData());
                } else {
                    listener.onRecvGroupTextMessage(msg.msgID, msg.groupID, sender, msg.getTextElem().getText());
                }
            }
        });
    }

    /** Hands a notice of a group to the group listener if the logged-in user was among its members. */
    private void postGroupNotice(List<String> members, Consumer<V2TIMGroupListener> notice) {
        post(() -> {
            V2TIMGroupListener listener = groupListener;
            if (listener != null && members.contains(getLoginUser())) {
                notice.accept(listener);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void done(V2TIMCallback callback, int code) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, describe(code));
            }
        });
    }

    static <T> void done(V2TIMValueCallback<T> callback, int code, T value) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (code == 0) {
                callback.onSuccess(value);
            } else {
                callback.onError(code, describe(code));
            }
        });
    }

    private static String describe(int code) {
        switch (code) {
            case ERR_SDK_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_INVALID_PARAMETERS:
                return "invalid parameters";
            case ERR_NO_PERMISSION:
                return "no permission";
            case ERR_GROUP_NOT_FOUND:
                return "group not found or dismissed";
            case ERR_GROUP_INVALID_ID:
                return "invalid group id";
            case ERR_GROUP_ID_IN_USE:
                return "group id in use";
            default:
                return "error " + code;
        }
    }
}
