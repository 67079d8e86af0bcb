// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central doesn't serve: something drawn over the map
// (here a marker at a position).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    private final LatLng position;

    Overlay(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
