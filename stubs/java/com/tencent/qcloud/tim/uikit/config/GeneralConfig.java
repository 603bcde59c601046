/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.config;

/** Log settings are kept but unused (this stand-in writes no SDK log). */
public class GeneralConfig {
    private boolean logPrint = true;
    private int logLevel;
    private boolean excludedFromUnreadCount;
    private boolean excludedFromLastMessage;

    public void enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }
}
