/* Stand-in for AMap location's AMapLocation (com.amap.api.location): the served SDK would call its
 * vendor's servers; a fix from Android's LocationManager. There is no address lookup, so city and
 * province are empty. Error code 0 is a fix, 12 is no location permission/fix. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return "";
    }

    public String getProvince() {
        return "";
    }
}
