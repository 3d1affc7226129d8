/*
 * Plain stand-in for Amap's PoiResult (see PoiSearch).
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    public ArrayList<PoiItem> getPois() {
        return new ArrayList<>();
    }
}
