// Stand-in for the WebRTC fork bundled with Qiniu RTC (org.webrtc.SurfaceViewRenderer), which Maven Central doesn't
// serve. Video is not rebuilt: this SurfaceView draws no frames; it shows a plain dark placeholder and keeps the
// SurfaceHolder callbacks, onFrame and postToRenderThread (run on the calling thread) that the project's
// RTCSurfaceView overrides and calls.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceViewRenderer(Context context) {
        super(context);
        init();
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        setBackgroundColor(0xFF1A1A1A);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Would draw the frame; there is no renderer here. */
    public void onFrame(VideoFrame frame) {
    }

    /** There is no GL render thread: the task runs at once on the calling thread. */
    public void postToRenderThread(Runnable runnable) {
        runnable.run();
    }

    public void release() {
    }
}
