// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central doesn't serve: a camera change (new centre
// and/or zoom), made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
