/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.imsdk.v2;

/** The SDK's own events; only the end of a login by the server (another device logged in) is told. */
public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }
}
