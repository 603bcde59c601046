/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards the IM SDK's events to the IMEventListeners: new messages from others to onNewMessage,
 * changes of the logged-in user's conversations to onRefreshConversation, the end of the login by
 * the server to onForceOffline, and the total unread
 * count to ConversationManagerKit's watchers. As the app's fork of TUIKit did, group notices go out
 * as the local broadcast "V2TIMGroupNotify" (extras "method", "groupId", "customData").
 */
public class TUIKitImpl {
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    static {
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (IMEventListener listener : LISTENERS) {
                    listener.onForceOffline();
                }
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                for (IMEventListener listener : LISTENERS) {
                    listener.onNewMessage(msg);
                }
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                for (IMEventListener listener : LISTENERS) {
                    listener.onRefreshConversation(conversationList);
                }
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                ConversationManagerKit.getInstance().updateUnreadTotal((int) totalUnreadCount);
            }
        });
    }

    /**
     * sdkAppID is ignored in this stub, and no IM SDK is initialized here. The real TUIKit
     * initializes the IM SDK with this app ID. The context is only used to send group notices.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        Context app = context.getApplicationContext();
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onGroupDismissed(String groupID) {
                groupNotify(app, "V2TIMGroupNotify_onGroupDismissed", groupID, null);
            }

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                groupNotify(app, "V2TIMGroupNotify_onReceiveRESTCustomData", groupID, customData);
            }
        });
        TUIKitConfigs current = TUIKitConfigs.getConfigs();
        if (configs != null && configs != current) {
            current.setSdkConfig(configs.getSdkConfig());
            current.setGeneralConfig(configs.getGeneralConfig());
            current.setCustomFaceConfig(configs.getCustomFaceConfig());
        }
    }

    private static void groupNotify(Context app, String method, String groupID, byte[] customData) {
        Intent intent = new Intent("V2TIMGroupNotify").putExtra("method", method).putExtra("groupId", groupID);
        if (customData != null) {
            intent.putExtra("customData", customData);
        }
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, wrap(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    private static V2TIMCallback wrap(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }
        };
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }
}
