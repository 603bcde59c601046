/* Stand-in for Baidu face liveness's LogicServiceManager (com.baidu.idl.face.api.manager): plain
 * stand-in, the SDK (native code, licensed online) can't run here; init always reports failure on
 * the main thread. */
package com.baidu.idl.face.api.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LogicServiceManager {
    private static final LogicServiceManager INSTANCE = new LogicServiceManager();

    public static LogicServiceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String licenseId, String licenseFileName, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onResult(-1, "face liveness SDK is not available here"));
    }

    public static void release() {
    }

    public interface InitCallback {
        void onResult(int code, String response);
    }
}
