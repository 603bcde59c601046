/* Stand-in for OpenInstall's AppWakeUpAdapter (com.fm.openinstall): the SDK is not served here;
 * only the members this app calls. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
