/* Stand-in for Bugly's Beta (com.tencent.bugly.beta): plain stand-in, the upgrade service can't be
 * reached here; there is never a new version to offer, and a manual check says so with the toasts
 * Bugly shows for it. */
package com.tencent.bugly.beta;

import com.blankj.utilcode.util.ToastUtils;

public class Beta {
    public static void checkAppUpgrade() {
        ToastUtils.showShort("正在检查，请稍候...");
        ToastUtils.showShort("你已经是最新版了");
    }
}
