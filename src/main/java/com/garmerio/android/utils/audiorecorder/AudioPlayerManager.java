// One shared MediaPlayer (singleton) that plays a file path or URL and reports to a PlayerCallback. Starting a new
// source stops the one playing.
package com.garmerio.android.utils.audiorecorder;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayerManager implements IPlayer {

    /**
     * Milliseconds between onProgress calls while playing.
     */
    private static final int PROGRESS_INTERVAL = 200;

    /**
     * volatile together with the double-checked lock in get() ensures at most one instance is
     * created across threads.
     */
    private static volatile AudioPlayerManager instance;

    /**
     * Bound to the main looper, so progress ticks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Kept through stop and release, so start() without an argument plays the same source again.
     */
    private Object dataSource;
    private PlayerCallback callback;
    /**
     * True from onPrepared until release. It guards the calls MediaPlayer allows only after
     * preparation: stop, pause, resume and seekTo.
     */
    private boolean prepared;

    /**
     * Reschedules itself every PROGRESS_INTERVAL ms only while playing, so a pause, stop or
     * release ends the ticks. Those calls also remove any pending tick.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                if (callback != null) {
                    callback.onProgress(mediaPlayer.getCurrentPosition(), dataSource, AudioPlayerManager.this);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager get() {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                }
            }
        }
        return instance;
    }

    public AudioPlayerManager setDataSource(String path) {
        this.dataSource = path;
        return this;
    }

    public AudioPlayerManager setCallback(PlayerCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void start(Object dataSource) {
        // This stop reports onStop for the old source before the switch. The stop inside start()
        // then finds no player and does nothing.
        stop();
        this.dataSource = dataSource;
        start();
    }

    /**
     * Prepares the current data source asynchronously and plays it.
     */
    @Override
    public void start() {
        // Any previous player is released first, so only one MediaPlayer exists at a time.
        stop();
        if (dataSource == null) {
            return;
        }
        // Captured so this player's listeners report the source it was started with, even if
        // dataSource changes later.
        final Object source = dataSource;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Order of events: onGetMaxDuration, playback starts, onPlaying, then the progress
                // ticks.
                prepared = true;
                if (callback != null) {
                    callback.onGetMaxDuration(mp.getDuration());
                }
                mp.start();
                if (callback != null) {
                    callback.onPlaying(source, AudioPlayerManager.this);
                }
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                if (callback != null) {
                    callback.onFinished(source, AudioPlayerManager.this);
                }
                // Completion frees the player, so pause, resume and seekTo do nothing afterwards.
                // The kept dataSource lets start() replay it.
                release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressTask);
                if (callback != null) {
                    callback.onError(source, AudioPlayerManager.this);
                }
                release();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (callback != null) {
                    callback.onBufferingUpdate(percent, AudioPlayerManager.this);
                }
            }
        });
        try {
            // The source is passed in its String form.
            mediaPlayer.setDataSource(String.valueOf(source));
            if (callback != null) {
                callback.onPreparing(source, this);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(source, this);
            }
            release();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            if (callback != null) {
                callback.onPause(dataSource, this);
            }
        }
    }

    @Override
    public void resume() {
        // Only a prepared player that is not playing is restarted, and the progress ticks are
        // restarted with it.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlaying(dataSource, this);
            }
            handler.post(progressTask);
        }
    }

    @Override
    public void seekTo(int time) {
        if (mediaPlayer != null && prepared) {
            if (callback != null) {
                callback.onSeeking(dataSource, this);
            }
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * Stops and releases the player that is playing, if any.
     */
    @Override
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        handler.removeCallbacks(progressTask);
        // MediaPlayer.stop is only called once prepared, so a player still preparing is just
        // released. onStop is reported either way.
        if (prepared) {
            mediaPlayer.stop();
        }
        if (callback != null) {
            callback.onStop(dataSource, this);
        }
        release();
    }

    @Override
    public void release() {
        // Clears the ticks and the prepared flag. dataSource and callback stay set.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
