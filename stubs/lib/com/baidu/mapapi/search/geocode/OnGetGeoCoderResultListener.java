// Stand-in for the Baidu Map Search SDK (com.baidu.mapapi.search), which Maven Central doesn't serve: receives geocoding results.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
