/*
 * Lets the user pick an address on a map screen. loadData starts location updates, and each fix is
 * stored as here and reverse geocoded. A successful answer resets the list to that single place. A
 * keyword search, which waits until here is set, keeps that first row and replaces the rows after
 * it with the places found. Tapping a row returns its coordinates and an address string, then
 * closes the screen.
 */
package com.soldelin.kama.modules.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.soldelin.kama.R;
import com.soldelin.kama.utils.IntentCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a merchant's address: the current place first (reverse geocoded, POI id "regeo"), then
 * the places found for a keyword. The chosen one goes back as "lat", "lng" and "address" under
 * result code IntentCode.ADDRESS_SELECT, so the callers read it as the map's answer (request 888)
 * and not as a picture pick (RESULT_OK).
 */
public class AmapActivity extends AmapDemo implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;
    /**
     * Last located point. It stays null until the first fix, and the keyword search is ignored
     * until then.
     */
    private LatLonPoint here;
    /**
     * The rows on screen. Index 0 is the reverse-geocoded place and every later row comes from the
     * latest keyword search.
     */
    private final List<PoiItem> places = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity lifecycle forwarded to it, and this call pairs with
        // map.onDestroy below. map must already be bound when super.onCreate returns.
        map.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tobBarTitle)).setText("选择地址");
        adapter = new AmapAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> choose(places.get(position)));
        keyWord.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && here != null) {
                PoiSearch search = new PoiSearch(this, new PoiSearch.Query(v.getText().toString(), "", ""));
                search.setOnPoiSearchListener(this);
                search.searchPOIAsyn();
            }
            // Returning true consumes every editor action, including ones that started no search.
            return true;
        });
    }

    @Override
    public void loadData() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        here = new LatLonPoint(location.getLatitude(), location.getLongitude());
        // Asks for the address within a radius of 200 around here. GeocodeSearch.AMAP marks here
        // as being in AMap's own coordinates.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(here, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 is taken as success; any other code leaves the list unchanged.
        if (rCode == 1000) {
            // Clearing also drops earlier search results, so each new fix leaves only the current
            // place.
            places.clear();
            places.add(new PoiItem("regeo", here, result.getRegeocodeAddress().getFormatAddress(), ""));
            adapter.setNewData(places);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            // Keeps row 0 and swaps in the new results. The list is changed in place and only
            // notifyDataSetChanged follows, so this relies on the adapter showing the same list
            // that was passed to setNewData.
            places.subList(1, places.size()).clear();
            places.addAll(result.getPois());
            adapter.notifyDataSetChanged();
        }
    }

    private void choose(PoiItem place) {
        Intent data = new Intent();
        data.putExtra("lat", String.valueOf(place.getLatLonPoint().getLatitude()));
        data.putExtra("lng", String.valueOf(place.getLatLonPoint().getLongitude()));
        // The regeo row's title already holds the full formatted address. For any other place the
        // parts are joined: city "A", district "B", snippet "C" and title "D" give "ABCD".
        data.putExtra("address", "regeo".equals(place.getPoiId()) ? place.getTitle()
                : place.getCityName() + place.getAdName() + place.getSnippet() + place.getTitle());
        setResult(IntentCode.ADDRESS_SELECT, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and the map before the activity goes.
        locationClient.onDestroy();
        map.onDestroy();
        super.onDestroy();
    }
}
