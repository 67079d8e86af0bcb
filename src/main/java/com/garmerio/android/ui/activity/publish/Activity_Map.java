/*
 * Lets the user pick a place on a Baidu map and returns its coordinates and a name to the caller.
 * bindEvent starts a single location fix, and MyLocationListener centres the map and drops a
 * marker through addMaker. addMaker reverse-geocodes the point, and the resulting address is used
 * as the keyword of a nearby POI search whose hits refill poiList. Tapping a list row moves the
 * marker without geocoding again, and the toolbar's right button sends back latLng and address, or
 * the chosen POI's location and name. bindEvent depends on mCoder, which initData creates, so
 * initData must run first.
 */
package com.garmerio.android.ui.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ruffian.library.widget.REditText;
import com.garmerio.android.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.universe.location.AddressSelectAdapter;
import com.garmerio.android.utils.L;
import com.garmerio.android.view.toolbar.MyToolBar;
import com.garmerio.android.view.toolbar.OnToolBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Map taps, geocoder replies, POI search replies and list row taps are all delivered back to this
 * activity, so they all read and write the same latLng, address and poiList.
 */
public class Activity_Map extends BaseActivity implements OnToolBarListener, BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, OnItemClickListener {


    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Taken from mapView in initData; it draws the marker and the my-location dot.
     */
    BaiduMap mBaiduMap;

    LocationClient mLocationClient;

    GeoCoder mCoder;

    /**
     * Currently selected point. It stays null until the first usable fix or the first tap, and
     * while it is null the confirm button does nothing.
     */
    private LatLng latLng;

    /**
     * Set from each successful reverse geocode; at confirmation it is replaced by the selected
     * POI's name if a row is selected.
     */
    String address;

    PoiSearch poiSearch;

    /**
     * Makes navigateTo move the camera and place a marker only on the first fix; later fixes only
     * update the location dot.
     */
    boolean isFirstLocate = true;

    /**
     * Refilled in place by onGetPoiResult, which then notifies the adapter built over this list.
     */
    List<PoiInfo> poiList = new ArrayList<>();

    AddressSelectAdapter addressSelectAdapter;


    @Override
    public void initData() {

        addressSelectAdapter = new AddressSelectAdapter(poiList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(addressSelectAdapter);

        mCoder = GeoCoder.newInstance();
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        addressSelectAdapter.setOnItemClickListener(this);

        // Pressing the keyboard's search key runs a nearby search for the typed text around the
        // current latLng; results arrive in onGetPoiResult.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = et_search.getText().toString();
                    searchNearbyProcess(content);
                    KeyboardUtils.hideSoftInput(et_search);
                    return false;
                }
                return false;
            }
        });


    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        myToolBar.setOnToolBarListener(this);

        // The listener is registered before requestLocation starts the client, so the first fix is
        // not missed.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        mapView.getMap().setOnMapClickListener(this);
        mCoder.setOnGetGeoCodeResultListener(this);

        requestLocation();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_map;
    }

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @Override
    public void onLeftEvent(View v) {
        finish();
    }

    /**
     * Confirms the choice. With no point yet the screen stays open. A selected list row takes
     * priority over the tapped or located point, so the caller receives the POI's location and
     * name under "latLng" and "address".
     */
    @Override
    public void onRightEvent(View v, boolean isRight) {

        if (latLng != null) {
            Intent intent = new Intent();

            if (addressSelectAdapter.getPoiInfo() != null) {
                latLng = addressSelectAdapter.getPoiInfo().getLocation();
                address = addressSelectAdapter.getPoiInfo().getName();
            }
            intent.putExtra("latLng", latLng);
            intent.putExtra("address", address);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Uses request code 1001, which the caller's onActivityResult must match; a null activity is
     * ignored.
     */
    public static void open(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, Activity_Map.class);
            context.startActivityForResult(intent, 1001);
        }
    }

    /**
     * MapView has to receive the activity's resume and pause calls to manage its rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Releases the geocoder, the location client, the location layer, the map view and the POI
     * search before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        mCoder.destroy();
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        poiSearch.destroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        L.e("aaaaa", "latLng=" + latLng.toString());
        addMaker(latLng);

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        addMaker(mapPoi.getPosition());
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * On success it stores the address and starts a nearby search using that address as the
     * keyword around the geocoded location. A null or failed result is ignored and the previous
     * address stays.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            address = reverseGeoCodeResult.getAddress();
            L.e("aaaaa", "address=" + address);
            reverseGeoCodeResult.getCityCode();
            searchNearbyProcess(address, reverseGeoCodeResult.getLocation());
        }
    }

    //根据经纬度获取地址
    private void getAddress() {
        // Does nothing without a point; a geocode reply arrives asynchronously in
        // onGetReverseGeoCodeResult.
        if (latLng != null) {
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(1000));
        }
    }


    /**
     * The options must be applied before start so the client uses them.
     */
    private void requestLocation() {
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // One fix is requested (once-location mode); the 5000 ms scan span, the POI list and the
        // address are also set on the request.
        option.setScanSpan(5000);
        option.setIsNeedLocationPoiList(true);
        option.setOnceLocation(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * On the first fix it centres on the location, zooms to level 16 and places a marker, which
     * starts the geocode-then-search chain. Every fix updates the blue dot.
     */
    private void navigateTo(BDLocation location) {
        if (isFirstLocate) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(update);
            update = MapStatusUpdateFactory.zoomTo(16f);
            mBaiduMap.animateMapStatus(update);
            isFirstLocate = false;
            addMaker(ll);
        }
        // Runs for every fix, including later ones, so the location dot follows the device.
        MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
        locationBuilder.latitude(location.getLatitude());
        locationBuilder.longitude(location.getLongitude());
        MyLocationData locationData = locationBuilder.build();
        mBaiduMap.setMyLocationData(locationData);
    }

    /**
     * A result with no POI list leaves the old rows on screen. The selection index is reset
     * because it pointed into the replaced list.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {

        if (poiResult.getAllPoi() != null) {

            poiList.clear();
            poiList.addAll(poiResult.getAllPoi());

            addressSelectAdapter.resetIndex();
            addressSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Passing false skips the reverse geocode; otherwise a new nearby search would replace the
     * list the user is choosing from.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        addressSelectAdapter.setIndex(position);
        addMaker(addressSelectAdapter.getPoiInfo().getLocation(), false);
    }

    /**
     * 添加点
     */
    private void addMaker(LatLng point) {

        addMaker(point, true);
    }

    /**
     * A null point is ignored. A true flag clears the row selection and asks for a new address,
     * which in turn refreshes the POI list.
     */
    private void addMaker(LatLng point, boolean isReGetAdddress) {

        if(point == null) return;

        this.latLng = point;
        if (isReGetAdddress) {
            addressSelectAdapter.resetIndex();
            addressSelectAdapter.notifyDataSetChanged();
            getAddress();
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_click_location);

        //在地图上比较醒目的位置(设置的点和经纬度)动态生成一个Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(icon);

        // Removes the previous marker, so at most one marker is shown.
        mBaiduMap.clear();
        //将marker添加到地图上
        mBaiduMap.addOverlay(option);
    }

    /**
     * Searches for keyword within 1000 m of the current latLng: page 1, radius strictly applied,
     * scope 1.
     */
    public void searchNearbyProcess(String keyword) {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(keyword)
                .location(latLng)
                .radius(1000).pageNum(1)
                .radiusLimit(true)
                .scope(1);
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * Same search as the keyword-only form, but centred on the given location instead of latLng.
     */
    public void searchNearbyProcess(String keyword, LatLng location) {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(keyword)
                .location(location)
                .radius(1000).pageNum(1)
                .radiusLimit(true)
                .scope(1);
        poiSearch.searchNearby(nearbySearchOption);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    REditText et_search;

    //监听位置变化
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            // A fix that reports a network exception skips the camera and dot update. A fix never
            // replaces a point that is already selected.
            if (locType != BDLocation.TypeNetWorkException) {
                navigateTo(location);
            }
            if (locType != BDLocation.TypeNetWorkException && latLng == null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
            L.e("aaaaa", "onReceiveLocation=" + locType);
            // The text below is built only for the log output.
            StringBuilder currentPostion = new StringBuilder();
            currentPostion.append("精度:").append(location.getLatitude()).append("\n");
            currentPostion.append("纬度: ").append(location.getLongitude()).append("\n");
            currentPostion.append("国家: ").append(location.getCountry()).append("\n");
            currentPostion.append("省: ").append(location.getProvince()).append("\n");
            currentPostion.append("市: ").append(location.getCity()).append("\n");
            currentPostion.append("区: ").append(location.getDistrict()).append("\n");
            currentPostion.append("街道: ").append(location.getStreet()).append("\n");
            currentPostion.append("定位方式: ");
            // Only a GPS fix is labelled GPS; every other location type is labelled as network.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                currentPostion.append("GPS");
            } else {
                currentPostion.append("网络");
            }
            L.e("aaaaa", "currentPostion=" + currentPostion);
        }
    }
}
