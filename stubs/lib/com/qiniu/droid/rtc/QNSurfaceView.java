// Stand-in for Qiniu RTC (QNDroidRTC 2.x, com.qiniu.droid.rtc), which Maven Central doesn't serve: the view a camera track
// renders into (the project's RTCSurfaceView, a WebRTC SurfaceViewRenderer). Video is not rebuilt, so it shows the
// renderer's plain placeholder.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;

import com.qiniu.droid.rtc.v1.renderer.video.RTCSurfaceView;

public class QNSurfaceView extends RTCSurfaceView {
    public QNSurfaceView(Context context) {
        super(context);
    }

    public QNSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
