/* Stand-in for Bugly's Beta (com.tencent.bugly.beta): plain stand-in, the upgrade service can't be
 * reached here; there is never a new version to offer. */
package com.tencent.bugly.beta;

public class Beta {
    public static void checkAppUpgrade() {
    }
}
