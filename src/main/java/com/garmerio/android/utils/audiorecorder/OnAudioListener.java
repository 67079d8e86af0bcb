/*
 * Receives AudioUtil recording events: start, elapsed duration, and stop with a type code and file
 * path.
 */
package com.garmerio.android.utils.audiorecorder;

public interface OnAudioListener {

    void onStart(AudioUtil audioUtil);

    void onProgress(AudioUtil audioUtil, double duration);

    void onStop(AudioUtil audioUtil, int type, String path);


}
