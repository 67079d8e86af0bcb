// Stand-in for the WebRTC fork bundled with Qiniu RTC (org.webrtc.NV21Buffer), which Maven Central doesn't serve: an
// NV21 camera frame in a byte array, with a reference count that runs the release callback at zero.
package org.webrtc;

public class NV21Buffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width;
    private final int height;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.releaseCallback = releaseCallback;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public synchronized void retain() {
        refCount++;
    }

    @Override
    public void release() {
        boolean last;
        synchronized (this) {
            last = --refCount == 0;
        }
        if (last && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
