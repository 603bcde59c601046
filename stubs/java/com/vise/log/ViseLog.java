/* Stand-in for ViseLog's ViseLog (com.vise.log): the library is not served here; only the members
   this app calls (getLogConfig, plant) plus d(String), which HttpLogInterceptor logs through. */
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViseLog {
    private static final String TAG = "ViseLog";
    private static final LogConfig CONFIG = new LogConfig();
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    /** Hands the message to every planted tree, if logging is allowed. */
    public static void d(String message) {
        if (!CONFIG.isAllowLog()) {
            return;
        }
        for (Tree tree : TREES) {
            tree.log(Log.DEBUG, TAG, message);
        }
    }
}
