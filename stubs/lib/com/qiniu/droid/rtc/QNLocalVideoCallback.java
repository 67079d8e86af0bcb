// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: hooks into the local
// preview (frames, surface life cycle, texture processing). The stand-in captures nothing.
package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

public interface QNLocalVideoCallback {
    void onPreviewFrame(byte[] data, int width, int height, int rotation, int fourcc, long timestampNs);

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    /** Returns the texture to draw (the given one, or a processed one). */
    int onRenderingFrame(int textureId, int width, int height, VideoFrame.TextureBuffer.Type type, long timestampNs);
}
