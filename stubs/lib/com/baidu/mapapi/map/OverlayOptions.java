// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which Maven Central doesn't serve: the options of something
// drawn over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
