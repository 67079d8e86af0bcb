// Stand-in for the WebRTC fork bundled with Qiniu RTC (org.webrtc.VideoFrame), which Maven Central doesn't serve: a
// video frame (buffer, rotation, timestamp) with the fork's "for callback" flag and settable texture buffers. The
// RTC stand-in captures nothing, so no frames are produced; the type exists for the project's renderer.
package org.webrtc;

public class VideoFrame {

    public interface Buffer {
        int getWidth();

        int getHeight();

        void retain();

        void release();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }

        Type getType();

        int getTextureId();

        void setType(Type type);

        void setTextureId(int textureId);
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;
    private final boolean forCallback;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this(buffer, rotation, timestampNs, false);
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampNs, boolean forCallback) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
        this.forCallback = forCallback;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    /** True for frames meant only for the app's preview callback (NV21), not for drawing. */
    public boolean isForCallback() {
        return forCallback;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void retain() {
        buffer.retain();
    }

    public void release() {
        buffer.release();
    }
}
