// A MediaPlayer behind the package's PlayerAdapterListener, reporting to a PlaybackInfoListener (duration,
// position, state, completion). loadMedia prepares a file path or URL; play starts it once prepared.
package com.garmerio.android.utils.audiorecorder;

import android.media.MediaPlayer;

public class MediaPlayerHolder implements PlayerAdapterListener {

    /**
     * The values passed to onStateChanged.
     */
    public static final int STATE_RESET = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;

    private MediaPlayer mMediaPlayer;
    private PlaybackInfoListener mPlaybackInfoListener;
    private String mFilePath;
    /**
     * True from the prepared callback until the next loadMedia or release. play, pause and seekTo
     * check it.
     */
    private boolean mPrepared;
    /**
     * Set when play() comes before preparation finishes. medisaPreparedCompled consumes it.
     */
    private boolean mPlayWhenPrepared;

    public void setmPlaybackInfoListener(PlaybackInfoListener listener) {
        mPlaybackInfoListener = listener;
    }

    /**
     * Builds the player once and reuses it for later loadMedia calls. release sets it to null, so
     * the next loadMedia builds a fresh one.
     */
    private void initializeMediaPlayer() {
        if (mMediaPlayer != null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                medisaPreparedCompled();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mPlaybackInfoListener != null) {
                    mPlaybackInfoListener.onStateChanged(STATE_COMPLETED);
                    // STATE_COMPLETED is sent before onPlaybackCompleted. The player stays
                    // prepared, so play() can start it again.
                    mPlaybackInfoListener.onPlaybackCompleted();
                }
            }
        });
    }

    @Override
    public void loadMedia(String musicFilePath) {
        mFilePath = musicFilePath;
        initializeMediaPlayer();
        // Cleared before the reset, so pause and seekTo are ignored and play() is deferred until
        // the new source is prepared. A play request still pending is not cleared here, so it
        // carries over to the new source.
        mPrepared = false;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(musicFilePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // On failure the player is dropped and any pending play is cancelled, and the listener
            // gets STATE_RESET. The next loadMedia creates a new player.
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPlayWhenPrepared = false;
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(STATE_RESET);
            }
        }
    }

    @Override
    public void medisaPreparedCompled() {
        // Reports the duration and position 0, then plays if play() was asked for in the meantime.
        mPrepared = true;
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onDurationChanged(mMediaPlayer.getDuration());
            mPlaybackInfoListener.onPositionChanged(0);
        }
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            play();
        }
    }

    /**
     * Plays from the current position; before preparation finishes it plays as soon as it is ready.
     */
    @Override
    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        // Example: loadMedia then play() right away. mPrepared is false, so only the flag is set.
        // When preparation ends, medisaPreparedCompled calls play() again, and this time it
        // starts.
        if (!mPrepared) {
            mPlayWhenPrepared = true;
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(STATE_PLAYING);
            }
        }
    }

    @Override
    public void reset() {
        // Reloads the same path, which starts preparation again. STATE_RESET is reported right
        // after the reload begins, before it is prepared. After release there is no player, so
        // this does nothing.
        if (mMediaPlayer != null && mFilePath != null) {
            loadMedia(mFilePath);
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(STATE_RESET);
            }
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(STATE_PAUSED);
                // The position is sent on pause because this class has no periodic position
                // updates.
                mPlaybackInfoListener.onPositionChanged(mMediaPlayer.getCurrentPosition());
            }
        }
    }

    @Override
    public void seekTo(int position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(position);
            if (mPlaybackInfoListener != null) {
                // Reports the requested position, not a value read back from the player.
                mPlaybackInfoListener.onPositionChanged(position);
            }
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Both flags are cleared, so a play request made before release does not carry into the
        // next loadMedia.
        mPrepared = false;
        mPlayWhenPrepared = false;
    }

    @Override
    public boolean isPlaying() {
        // False while preparing, even when a play request is pending.
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }
}
