// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: the room states the
// engine reports.
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE, CONNECTING, CONNECTED, RECONNECTING, RECONNECTED
}
