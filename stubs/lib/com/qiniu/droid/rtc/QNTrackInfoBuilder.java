// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: builds a local track
// (returned by QNRTCEngine.createTrackInfoBuilder).
package com.qiniu.droid.rtc;

public class QNTrackInfoBuilder {
    private QNSourceType sourceType = QNSourceType.AUDIO;
    private boolean master;
    private int bitrate;
    private QNVideoFormat videoEncodeFormat;
    private QNVideoFormat videoPreviewFormat;
    private QNSurfaceView renderWindow;
    private String tag;

    QNTrackInfoBuilder() {
    }

    public QNTrackInfoBuilder setSourceType(QNSourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public QNTrackInfoBuilder setMaster(boolean master) {
        this.master = master;
        return this;
    }

    public QNTrackInfoBuilder setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public QNTrackInfoBuilder setVideoEncodeFormat(QNVideoFormat format) {
        this.videoEncodeFormat = format;
        return this;
    }

    public QNTrackInfoBuilder setVideoPreviewFormat(QNVideoFormat format) {
        this.videoPreviewFormat = format;
        return this;
    }

    public QNTrackInfoBuilder setRenderWindow(QNSurfaceView renderWindow) {
        this.renderWindow = renderWindow;
        return this;
    }

    public QNTrackInfoBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public QNTrackInfo create() {
        return new QNTrackInfo(sourceType, master, bitrate, videoEncodeFormat, videoPreviewFormat, renderWindow, tag);
    }
}
