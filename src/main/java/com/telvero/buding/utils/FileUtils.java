/*
 * Returns a cache directory path. It prefers the app's external cache when external storage is
 * mounted or built in, and falls back to the internal cache otherwise.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.os.Environment;

public class FileUtils {

    public static String getDiskCachePath(Context context) {
        String cachePath = null;
        // 判断如果内存卡可见或者不可移除
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // getExternalCacheDir returns null when storage is unavailable, which sends this
            // branch to the internal cache too.
            if (context.getExternalCacheDir() != null) {
                // /storage/emulated/0/Android/data/ + 包名 + /cache
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                // /data/data/ + 包名 + /cache
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            // /data/data/ + 包名 + /cache
            cachePath = context.getCacheDir().getPath();
        }

        return cachePath;
    }
}
