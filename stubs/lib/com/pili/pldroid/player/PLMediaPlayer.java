// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player.PLMediaPlayer), which Maven Central doesn't serve. Playback
// is not rebuilt: it plays nothing, but keeps the player's states so the app's flow runs. prepareAsync() reports
// onPrepared (or onError ERROR_CODE_OPEN_FAILED when no source was set) on the main thread; start/pause/stop only
// change the state.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

public class PLMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPreparedListener;
    private PLOnErrorListener onErrorListener;
    private PLOnAudioFrameListener onAudioFrameListener;
    /**
     * The options are kept but never read, so they change nothing here, whereas the library's
     * player applies them when it opens the source.
     */
    private AVOptions options;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;

    public PLMediaPlayer(Context context) {
        this(context, null);
    }

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        onAudioFrameListener = listener;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDataSource(String path) {
        dataSource = path;
        prepared = false;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        final long start = SystemClock.elapsedRealtime();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                    }
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    public void start() {
        playing = prepared && !released;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        main.removeCallbacksAndMessages(null);
    }
}
