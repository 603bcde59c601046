package com.telvero.buding.view.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

/**
 * Overlay ("draw over other apps") permission checks for the float window.
 */
public class PermissionUtil {

    /**
     * Before Android M the permission is granted at install time.
     */
    static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Called when the user comes back from the overlay settings screen. On Android 8.0
     * canDrawOverlays can still report false right after the grant, so there a test view is added
     * and removed instead.
     */
    public static boolean hasPermissionOnActivityResult(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return hasPermissionForO(context);
        }
        return hasPermission(context);
    }

    private static boolean hasPermissionForO(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            View view = new View(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSPARENT);
            windowManager.addView(view, params);
            windowManager.removeView(view);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
