package com.telvero.buding.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device parts the home jobs need beyond Phone and Touch: a GPS fix and the windows apps add
 * over every screen (the system's "draw over other apps" setting is Phone's allow).
 */
public final class HomeDevice {

    private HomeDevice() {
    }

    /** The phone knows where it is: the GPS provider's last fix. */
    public static void locate(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * The overlay windows the user can tap now (added to the window manager outside any activity
     * or dialog); toasts, which also show as overlays once the app may draw over others, are left out.
     */
    public static List<View> overlays() {
        List<View> shown = new ArrayList<>();
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View view : views) {
            if (view.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type
                    == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
                shown.add(view);
            }
        }
        return shown;
    }

    /** The user taps an overlay window, or the view with this id name in it (null: the window itself). */
    public static void tapOverlay(Phone phone, String idName) {
        View window = overlays().get(0);
        View target = window;
        if (idName != null) {
            Context app = RuntimeEnvironment.getApplication();
            target = window.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        }
        target.performClick();
        phone.settle();
    }
}
