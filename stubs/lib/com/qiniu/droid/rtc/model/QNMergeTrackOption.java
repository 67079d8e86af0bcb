// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc.model), which Maven Central doesn't serve: where one
// track sits in the merged (CDN) stream layout.
package com.qiniu.droid.rtc.model;

public class QNMergeTrackOption {
    private String trackId;
    private int x;
    private int y;
    private int z;
    private int width;
    private int height;

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
