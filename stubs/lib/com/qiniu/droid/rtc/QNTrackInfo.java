// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: a local or remote audio/
// video track. A local track gets its id when it is published.
package com.qiniu.droid.rtc;

public class QNTrackInfo {
    private String trackId;
    private String userId;
    private final QNSourceType sourceType;
    private final boolean master;
    private final int bitrate;
    private final QNVideoFormat videoEncodeFormat;
    private final QNVideoFormat videoPreviewFormat;
    private final QNSurfaceView renderWindow;
    private final String tag;
    private boolean muted;

    QNTrackInfo(QNSourceType sourceType, boolean master, int bitrate, QNVideoFormat videoEncodeFormat,
                QNVideoFormat videoPreviewFormat, QNSurfaceView renderWindow, String tag) {
        this.sourceType = sourceType;
        this.master = master;
        this.bitrate = bitrate;
        this.videoEncodeFormat = videoEncodeFormat;
        this.videoPreviewFormat = videoPreviewFormat;
        this.renderWindow = renderWindow;
        this.tag = tag;
    }

    public String getTrackId() {
        return trackId;
    }

    void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    public QNSourceType getSourceType() {
        return sourceType;
    }

    public boolean isAudio() {
        return sourceType == QNSourceType.AUDIO;
    }

    public boolean isVideo() {
        return sourceType != QNSourceType.AUDIO;
    }

    public boolean isMaster() {
        return master;
    }

    public int getBitrate() {
        return bitrate;
    }

    public QNVideoFormat getVideoEncodeFormat() {
        return videoEncodeFormat;
    }

    public QNVideoFormat getVideoPreviewFormat() {
        return videoPreviewFormat;
    }

    public QNSurfaceView getRenderWindow() {
        return renderWindow;
    }

    public String getTag() {
        return tag;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Takes effect when the track is passed to QNRTCEngine.muteTracks. */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
