// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: pixel-format codes of
// preview frames.
package com.qiniu.droid.rtc;

public final class QNFourCC {
    /** 'N','V','2','1' little-endian. */
    public static final int FOURCC_NV21 = 0x3132564E;
    /** 'I','4','2','0' little-endian. */
    public static final int FOURCC_I420 = 0x30323449;

    private QNFourCC() {
    }
}
