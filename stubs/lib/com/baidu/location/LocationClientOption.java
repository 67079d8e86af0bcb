// Stand-in for the Baidu Location SDK (com.baidu.location), which Maven Central doesn't serve: what a location request
// asks for.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;
    private boolean needLocationPoiList;
    private boolean onceLocation;
    private boolean needAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needLocationPoiList = need;
    }

    public boolean isNeedLocationPoiList() {
        return needLocationPoiList;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
