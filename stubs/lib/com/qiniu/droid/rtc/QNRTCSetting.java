// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: the engine's settings
// (codec, audio, camera, bitrate, formats), chainable.
package com.qiniu.droid.rtc;

public class QNRTCSetting {

    public enum CAMERA_FACING_ID {
        BACK, FRONT, ANY
    }

    private boolean hwCodecEnabled;
    private boolean lowAudioSampleRateEnabled;
    private boolean videoEnabled = true;
    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.FRONT;
    private boolean maintainResolution;
    private int videoBitrate;
    private boolean aec3Enabled;
    private QNVideoFormat videoEncodeFormat;
    private QNVideoFormat videoPreviewFormat;

    public QNRTCSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }

    public QNRTCSetting setLowAudioSampleRateEnabled(boolean enabled) {
        lowAudioSampleRateEnabled = enabled;
        return this;
    }

    public QNRTCSetting setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        return this;
    }

    public QNRTCSetting setCameraID(CAMERA_FACING_ID id) {
        cameraId = id;
        return this;
    }

    public QNRTCSetting setMaintainResolution(boolean maintain) {
        maintainResolution = maintain;
        return this;
    }

    public QNRTCSetting setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
        return this;
    }

    public QNRTCSetting setAEC3Enabled(boolean enabled) {
        aec3Enabled = enabled;
        return this;
    }

    public QNRTCSetting setVideoEncodeFormat(QNVideoFormat format) {
        videoEncodeFormat = format;
        return this;
    }

    public QNRTCSetting setVideoPreviewFormat(QNVideoFormat format) {
        videoPreviewFormat = format;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public boolean isLowAudioSampleRateEnabled() {
        return lowAudioSampleRateEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public CAMERA_FACING_ID getCameraID() {
        return cameraId;
    }

    public boolean isMaintainResolution() {
        return maintainResolution;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public boolean isAEC3Enabled() {
        return aec3Enabled;
    }

    public QNVideoFormat getVideoEncodeFormat() {
        return videoEncodeFormat;
    }

    public QNVideoFormat getVideoPreviewFormat() {
        return videoPreviewFormat;
    }
}
