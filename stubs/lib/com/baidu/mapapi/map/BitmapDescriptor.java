// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central doesn't serve: a marker image (a drawable
// resource id).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void recycle() {
    }
}
