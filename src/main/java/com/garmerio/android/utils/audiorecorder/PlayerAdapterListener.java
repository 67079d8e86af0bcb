/*
 * Declares media controls: loading a file path, playing, pausing, seeking, resetting and
 * releasing, a playing-state query, and a medisaPreparedCompled hook.
 */
package com.garmerio.android.utils.audiorecorder;

public interface PlayerAdapterListener {

    void play();

    void reset();

    void pause();

    void seekTo(int position);

    void release();

    boolean isPlaying();

    void medisaPreparedCompled();

    void loadMedia(String musicFilePath);
}
