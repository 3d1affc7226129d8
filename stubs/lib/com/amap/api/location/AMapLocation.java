/*
 * Plain stand-in for Amap's AMapLocation (see AMapLocationClient).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0: located. */
    public int getErrorCode() {
        return 0;
    }
}
