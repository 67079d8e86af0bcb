// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player.widget.PLVideoTextureView), which Maven Central doesn't
// serve. Playback is not rebuilt: the view shows a plain dark placeholder and plays nothing. setVideoPath prepares
// the source as the real view does, reporting onPrepared (or onError for an empty path) on the main thread;
// start (also before the source is prepared), pause and stopPlayback only change the state.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private final PLMediaPlayer player;
    private int displayAspectRatio = ASPECT_RATIO_ORIGIN;
    private String videoPath;
    private PLOnPreparedListener onPreparedListener;
    /** start() before the source is prepared plays once it is, as with a VideoView. */
    private boolean startWhenPrepared;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = new PLMediaPlayer(context);
        player.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                if (startWhenPrepared) {
                    player.start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(preparedTime);
                }
            }
        });
        setBackgroundColor(0xFF1A1A1A);
        TextView label = new TextView(context);
        label.setText("视频");
        label.setTextColor(0x99FFFFFF);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        player.setDataSource(path);
        player.prepareAsync();
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        startWhenPrepared = true;
        player.start();
    }

    public void pause() {
        startWhenPrepared = false;
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        player.stop();
    }
}
