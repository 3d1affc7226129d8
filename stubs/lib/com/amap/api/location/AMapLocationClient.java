/*
 * Plain stand-in for Amap's location client (a device and Amap's servers; the served SDK needs its
 * native libraries). Each start reports one location: the system property kama.location
 * ("lat,lng"), by default Shenzhen's civic centre.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        String[] place = System.getProperty("kama.location", "22.543096,114.057865").split(",");
        AMapLocation location = new AMapLocation("stand-in");
        location.setLatitude(Double.parseDouble(place[0]));
        location.setLongitude(Double.parseDouble(place[1]));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
