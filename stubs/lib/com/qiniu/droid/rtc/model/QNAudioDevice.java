// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc.model), which Maven Central doesn't serve: the audio
// output routes.
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice {
    SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
}
