// The live room's stream player view, a PLDroidPlayer video view (setVideoPath, start, pause, stopPlayback,
// setDisplayAspectRatio).
package com.garmerio.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayer extends PLVideoTextureView {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
