// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: receives a track's audio
// volume. Nothing plays here, so it is never called.
package com.qiniu.droid.rtc;

public interface QNAudioVolumeCallback {
    void onVolumeChanged(float volume);
}
