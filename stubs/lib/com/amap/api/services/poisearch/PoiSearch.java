/*
 * Plain stand-in for Amap's POI search (Amap's servers): it knows no places, so every search
 * answers an empty list.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PoiSearch {

    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(new PoiResult(), 1000));
    }

    public static class Query {
        public Query(String keyWord, String type, String city) {
        }
    }

    public interface OnPoiSearchListener {
        /** rCode 1000: searched. */
        void onPoiSearched(PoiResult result, int rCode);
    }
}
