/* Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport): plain stand-in, the
 * crash-report service can't be reached here; caught exceptions go to the log. */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception", throwable);
    }
}
