/* Stand-in for Bugly (com.tencent.bugly): plain stand-in, the crash-report service can't be
 * reached here (and the served SDK needs native code); init does nothing. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
