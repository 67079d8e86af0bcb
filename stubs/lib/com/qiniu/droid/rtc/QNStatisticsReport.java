// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: a track's send/receive
// statistics. Nothing is sent here, so no reports are produced.
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
    public String userId;
    public String trackId;
    public int frameRate;
    public int videoBitrate;
    public int audioBitrate;
}
