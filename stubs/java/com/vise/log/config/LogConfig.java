/* Stand-in for ViseLog's log configuration (com.vise.log.config): the library is not served here;
   only the members this app calls. Borders are accepted but not drawn. */
package com.vise.log.config;

public class LogConfig {
    private boolean allowLog;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    /** Accepted for the app's call; messages are written without borders either way. */
    public LogConfig configShowBorders(boolean showBorders) {
        return this;
    }

    public boolean isAllowLog() {
        return allowLog;
    }
}
