/*
 * Declares callbacks for playback duration, position and state changes and for completion.
 */
package com.garmerio.android.utils.audiorecorder;

public interface PlaybackInfoListener {

    void onDurationChanged(int duration);

    void onPositionChanged(int position);

    void onStateChanged(int state);

    void onPlaybackCompleted();
}
