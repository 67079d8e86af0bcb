// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: where a track's media
// comes from.
package com.qiniu.droid.rtc;

public enum QNSourceType {
    AUDIO, VIDEO_CAMERA, VIDEO_EXTERNAL, SCREEN_CAPTURE
}
