/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.utils;

/** EventBus event of the chat's transfer action: what 1 = the transfer button was tapped, 2 = transfer num. */
public class TransferEvent {
    public int what;
    public String num;

    public TransferEvent(int what, String num) {
        this.what = what;
        this.num = num;
    }
}
