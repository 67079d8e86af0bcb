// Stand-in for the Baidu Map Search SDK (com.baidu.mapapi.search), which Maven Central doesn't serve: a nearby place search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Has no pageCapacity setter, which the Baidu SDK's option offers for the number of places per
 * page.
 */
public class PoiNearbySearchOption {
    private String keyword;
    private LatLng location;
    private int radius = -1;
    private int pageNum;
    private boolean radiusLimit;
    private int scope = 1;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOption radiusLimit(boolean radiusLimit) {
        this.radiusLimit = radiusLimit;
        return this;
    }

    public PoiNearbySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isRadiusLimit() {
        return radiusLimit;
    }

    public int getScope() {
        return scope;
    }
}
