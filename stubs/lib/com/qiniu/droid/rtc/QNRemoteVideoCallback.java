// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: hooks into a remote
// track's rendering. No remote tracks exist here.
package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

public interface QNRemoteVideoCallback {
    void onRenderingFrame(VideoFrame frame);

    void onSurfaceDestroyed();
}
