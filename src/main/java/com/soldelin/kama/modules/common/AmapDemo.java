/*
 * Declares a map screen's bound views (map, keyword box, result list, refresh layout) next to the
 * adapter and the state that AMap location, geocoding and POI search keep. Only the layout id is
 * set among its lifecycle hooks. initView and loadData have empty bodies.
 */
package com.soldelin.kama.modules.common;

import android.app.ProgressDialog;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiSearch;
import com.soldelin.kama.R;
import com.soldelin.kama.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AmapDemo extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.amap_demo;
    }

    @Override
    public void initView() {


    }

    /**
     * ButterKnife fills these four fields by id from R.layout.amap_demo.
     */
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.keyWord)
    AutoCompleteTextView keyWord;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    AmapAdapter adapter;
    private List<PoiItem> resultData;


    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint searchLatlonPoint;
    private List<PoiItem> poiItems;// poi数据
    private Marker locationMarker;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * This listener type is how AMap's LocationSource delivers location updates to the map.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * The progress dialog starts as null, with no dialog created yet.
     */
    private ProgressDialog progDialog = null;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private int currentPage = 0;// 当前页面，从0开始计数
    private String searchKey = "";


    @Override
    public void loadData() {
    }

}
