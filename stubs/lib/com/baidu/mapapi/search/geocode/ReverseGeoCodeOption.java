// Stand-in for the Baidu Map Search SDK (com.baidu.mapapi.search), which Maven Central doesn't serve: what to reverse-geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    private LatLng location;
    private int radius = 1000;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }
}
