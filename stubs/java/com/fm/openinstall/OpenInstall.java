/* Stand-in for OpenInstall (com.fm.openinstall): plain stand-in, the install-attribution service
 * can't be reached here; there is never wake-up data, so the adapter is not called. */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    public static void init(Context context) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }

    public static void reportRegister() {
    }
}
