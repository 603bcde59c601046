/* Stand-in for AMap location's AMapLocationListener (com.amap.api.location): the served SDK would
 * call its vendor's servers; only the members this app calls. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
