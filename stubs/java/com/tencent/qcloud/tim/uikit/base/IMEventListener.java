/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.List;

/**
 * Only onNewMessage, onRefreshConversation and onForceOffline (the server ended the login: the
 * account logged in on another device) are ever called here: no network or profile edits exist.
 */
public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
