// The playback events AudioPlayerManager reports (the data source and the manager are passed back with each one).
package com.garmerio.android.utils.audiorecorder;

public interface PlayerCallback {

    void onPreparing(Object dataSource, AudioPlayerManager player);

    void onPlaying(Object dataSource, AudioPlayerManager player);

    void onPause(Object dataSource, AudioPlayerManager player);

    /**
     * Total length in ms, once known.
     */
    void onGetMaxDuration(int maxDuration);

    void onSeeking(Object dataSource, AudioPlayerManager player);

    void onStop(Object dataSource, AudioPlayerManager player);

    void onError(Object dataSource, AudioPlayerManager player);

    void onFinished(Object dataSource, AudioPlayerManager player);

    /**
     * Current position in ms, about every 200 ms while playing.
     */
    void onProgress(int progress, Object dataSource, AudioPlayerManager player);

    void onBufferingUpdate(int percent, AudioPlayerManager player);
}
