/*
 * Plain stand-in for Amap's geocoder (Amap's servers): a point's address is its coordinates.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The point's coordinates at six decimals serve as the address. Amap's geocoder asks its
        // service for a street address instead.
        String address = String.format(Locale.ROOT, "%.6f,%.6f", query.getPoint().getLatitude(), query.getPoint().getLongitude());
        new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(new RegeocodeResult(address), 1000));
    }

    public interface OnGeocodeSearchListener {
        /** rCode 1000: found. */
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
