/*
 * Extends the WebRTC SurfaceViewRenderer so that frames can pass through an optional beauty
 * processor and through app callbacks before they are drawn. Callback frames go only to the local
 * preview callback. Other frames are handled by a task on the render thread while the delivering
 * thread waits, but only when the processor exists, beauty is enabled and the buffer is a texture;
 * the task's result replaces the frame's texture in place. The two surface flags make the render
 * thread replay the surface-created and surface-changed steps once for each surface. Callbacks are
 * guarded by the view's monitor and the processor by its own lock.
 */
package com.qiniu.droid.rtc.v1.renderer.video;

import android.content.Context;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.qiniu.droid.beauty.HISPj7KHQ7_2;
import com.qiniu.droid.rtc.QNBeautySetting;
import com.qiniu.droid.rtc.QNFourCC;
import com.qiniu.droid.rtc.QNLocalVideoCallback;
import com.qiniu.droid.rtc.QNRemoteVideoCallback;
import com.qiniu.droid.rtc.cWbN6pumKk.c;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class RTCSurfaceView extends SurfaceViewRenderer {
    private static final String TAG = "RTCSurfaceView";
    /**
     * Kept so that surfaceCreated can rebuild the processor with the same setting after a surface
     * is destroyed.
     */
    private QNBeautySetting mBeautySetting;
    /**
     * Handshake between the render task and the frame thread: the task sets it to true, and the
     * waiter resets it, both under mWaitBeautyDoneLock.
     */
    private boolean mWaitBeautyDone;
    private Object mWaitBeautyDoneLock = new Object();
    private QNLocalVideoCallback mLocalVideoCallback;
    private QNRemoteVideoCallback mRemoteVideoCallback;
    /**
     * Created in setBeauty, then released and set to null in surfaceDestroyed; the render-thread
     * code uses it only while holding mBeautyProcessorLock.
     */
    private HISPj7KHQ7_2 mBeautyProcessor;
    private Object mBeautyProcessorLock = new Object();
    /**
     * Read for every frame. When false, frames skip the processor and surfaceCreated does not
     * rebuild it.
     */
    private boolean mBeautyEnabled = true;
    /**
     * False means the render thread still owes the processor and the local callback their
     * surface-created step. It is cleared on surface create and destroy, and set by the first
     * processed frame.
     */
    protected boolean mOnSurfaceCreatedCalled;
    protected boolean mOnSurfaceChangedCalled;
    /**
     * Last size from surfaceChanged, replayed on the render thread to the processor and the local
     * callback.
     */
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;

    public RTCSurfaceView(Context context) {
        super(context);
    }

    public RTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QNBeautySetting getBeautySetting() {
        return mBeautySetting;
    }

    /**
     * The setters synchronize on the view, the same monitor that the render task and
     * surfaceDestroyed hold while they call the callbacks.
     */
    public synchronized void setLocalVideoCallback(QNLocalVideoCallback callback) {
        mLocalVideoCallback = callback;
        Logging.i(TAG, "setLocalVideoCallback");
    }

    public synchronized void setRemoteVideoCallback(QNRemoteVideoCallback callback) {
        mRemoteVideoCallback = callback;
        Logging.i(TAG, "setRemoteVideoCallback");
    }

    /**
     * The processor is built or updated only when c.a(true) is true; otherwise only the setting is
     * stored. An existing processor is updated rather than replaced.
     */
    public void setBeauty(QNBeautySetting beautySetting) {
        mBeautySetting = beautySetting;
        if (c.a(true)) {
            if (mBeautyProcessor == null) {
                mBeautyProcessor = new HISPj7KHQ7_2(getContext().getApplicationContext(), beautySetting);
            } else {
                mBeautyProcessor.a(beautySetting);
            }
        }
    }

    public void setBeautyEnabled(boolean flag) {
        mBeautyEnabled = flag;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        super.surfaceCreated(surfaceHolder);
        // Rebuilds the processor released in surfaceDestroyed; if no setting was ever stored, null
        // is passed through.
        if (mBeautyEnabled) {
            setBeauty(mBeautySetting);
        }

        // Makes the next processed frame run the processor's b() and the callback's
        // onSurfaceCreated on the render thread.
        mOnSurfaceCreatedCalled = false;
        Logging.i(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        super.surfaceChanged(surfaceHolder, i, i1, i2);
        // Per SurfaceHolder.Callback, i is the pixel format, i1 is the width and i2 is the height.
        mSurfaceWidth = i1;
        mSurfaceHeight = i2;
        mOnSurfaceChangedCalled = false;
        Logging.i(TAG, "surfaceChanged: w = " + i1 + ", h = " + i2);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Released under the lock the render task uses, so a frame task that takes the lock
        // afterwards finds null and skips processing.
        synchronized (mBeautyProcessorLock) {
            if (mBeautyProcessor != null) {
                mBeautyProcessor.a();
                mBeautyProcessor = null;
            }
        }

        synchronized (RTCSurfaceView.this) {
            if (mLocalVideoCallback != null) {
                mLocalVideoCallback.onSurfaceDestroyed();
            }

            if (mRemoteVideoCallback != null) {
                mRemoteVideoCallback.onSurfaceDestroyed();
            }
        }
        super.surfaceDestroyed(surfaceHolder);
        // Both flags are cleared so that a new surface gets its created and changed steps
        // replayed.
        mOnSurfaceCreatedCalled = false;
        mOnSurfaceChangedCalled = false;
        Logging.i(TAG, "surfaceDestroyed");
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Callback frames are cast to an NV21 buffer and go to the preview callback only; this
        // method never draws them.
        if (videoFrame.isForCallback()) {
            if (mLocalVideoCallback != null) {
                NV21Buffer buffer = (NV21Buffer) videoFrame.getBuffer();
                mLocalVideoCallback.onPreviewFrame(buffer.getData(), buffer.getWidth(), buffer.getHeight(), videoFrame.getRotation(), QNFourCC.FOURCC_NV21, videoFrame.getTimestampNs());
            }
        } else {
            VideoFrame.Buffer frameBuffer = videoFrame.getBuffer();
            boolean isTextureFrame = frameBuffer instanceof VideoFrame.TextureBuffer;
            // Without a processor, with beauty disabled, or for a non-texture buffer, the frame
            // goes straight to the remote callback and to base rendering.
            if (mBeautyProcessor != null && mBeautyEnabled && isTextureFrame) {
                postToRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        // Happens once per surface, before the first processed frame, and in this
                        // order: the processor's b(), then the callback's onSurfaceCreated.
                        if (!mOnSurfaceCreatedCalled) {
                            mOnSurfaceCreatedCalled = true;
                            synchronized (mBeautyProcessorLock) {
                                if (mBeautyProcessor != null) {
                                    mBeautyProcessor.b();
                                    // Reading glGetError clears any GL error flag the processor
                                    // left, so later GL error checks on this thread start clean.
                                    GLES20.glGetError();
                                }
                            }

                            synchronized (RTCSurfaceView.this) {
                                if (mLocalVideoCallback != null) {
                                    mLocalVideoCallback.onSurfaceCreated();
                                }
                            }
                        }

                        // Replays the stored surface size, for example 1080 by 1920, to the
                        // processor and then to the callback, once per surface.
                        if (!mOnSurfaceChangedCalled) {
                            mOnSurfaceChangedCalled = true;
                            synchronized (mBeautyProcessorLock) {
                                if (mBeautyProcessor != null) {
                                    mBeautyProcessor.a(mSurfaceWidth, mSurfaceHeight);
                                    GLES20.glGetError();
                                }
                            }

                            synchronized (RTCSurfaceView.this) {
                                if (mLocalVideoCallback != null) {
                                    mLocalVideoCallback.onSurfaceChanged(mSurfaceWidth, mSurfaceHeight);
                                }
                            }
                        }

                        VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) videoFrame.getBuffer();
                        int w = textureBuffer.getWidth();
                        int h = textureBuffer.getHeight();
                        int tex = textureBuffer.getTextureId();
                        long ts = videoFrame.getTimestampNs();
                        // The processor returns a new texture id, and the type is then forced to
                        // RGB for the draw that follows.
                        VideoFrame.TextureBuffer.Type type = textureBuffer.getType();
                        synchronized (mBeautyProcessorLock) {
                            if (mBeautyProcessor != null) {
                                tex = mBeautyProcessor.a(tex, w, h);
                                // Rebinds the default framebuffer so that the base renderer draws
                                // to the screen and not to whatever target the processor left
                                // bound.
                                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                                GLES20.glGetError();
                                type = VideoFrame.TextureBuffer.Type.RGB;
                            }
                        }

                        synchronized (RTCSurfaceView.this) {
                            if (mLocalVideoCallback != null) {
                                // The local callback may replace the texture again; returning tex
                                // unchanged keeps the processed texture.
                                tex = mLocalVideoCallback.onRenderingFrame(tex, w, h, type, ts);
                            }
                        }

                        // The frame's buffer is changed in place, so the remote callback and
                        // super.onFrame see the new texture id and type.
                        textureBuffer.setTextureId(tex);
                        textureBuffer.setType(type);
                        synchronized (mWaitBeautyDoneLock) {
                            mWaitBeautyDone = true;
                            mWaitBeautyDoneLock.notify();
                        }
                    }
                });

                // Blocks the frame thread until the render task finishes, so the frame is not
                // drawn before its texture is replaced. An interrupt is kept and restored after the
                // wait.
                synchronized (mWaitBeautyDoneLock) {
                    boolean interrupted = false;
                    while (!mWaitBeautyDone) {
                        try {
                            mWaitBeautyDoneLock.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    // Reset while still holding the lock, so the next frame waits for its own
                    // task.
                    mWaitBeautyDone = false;
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            // The remote callback sees every non-callback frame, processed or not, before the base
            // class draws it.
            if (mRemoteVideoCallback != null) {
                mRemoteVideoCallback.onRenderingFrame(videoFrame);
            }
            super.onFrame(videoFrame);
        }
    }
}
