// Stand-in for the mp3 recorder library (com.czt.mp3recorder.Mp3Recorder), which Maven Central
// doesn't serve. Records the microphone with Android's MediaRecorder into the caller's output file
// (AAC in an MPEG-4 container, whatever the file name says: there is no MP3 encoder here) and
// reports on the main thread: onStart, onRecording every 100 ms with the elapsed time in
// milliseconds (pauses excluded) and the level in dB, onPause / onResume, onStop(action) after
// stop(action), and onMaxDurationReached (instead of onStop) when the maximum duration ends the
// recording by itself. onReset reports a recorder that could not start. The MediaRecorder calls
// need the caller to hold RECORD_AUDIO.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Mp3Recorder {

    public interface Callback {
        void onStart();

        void onPause();

        void onResume();

        void onStop(int action);

        void onReset();

        void onRecording(double duration, double volume);

        void onMaxDurationReached();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String outputFile;
    private int maxDurationSeconds;
    private Callback callback;
    private MediaRecorder recorder;
    private int state = STATE_IDLE;
    /** Recorded time before the current running stretch. */
    private long recordedMs;
    private long resumedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING) {
                return;
            }
            long duration = elapsed();
            if (maxDurationSeconds > 0 && duration >= maxDurationSeconds * 1000L) {
                report(maxDurationSeconds * 1000L);
                finish();
                if (callback != null) {
                    callback.onMaxDurationReached();
                }
                return;
            }
            report(duration);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public Mp3Recorder() {
    }

    public Mp3Recorder setOutputFile(String outputFile) {
        this.outputFile = outputFile;
        return this;
    }

    /** In seconds; 0 for no limit. */
    public Mp3Recorder setMaxDuration(int maxDurationSeconds) {
        this.maxDurationSeconds = Math.max(0, maxDurationSeconds);
        return this;
    }

    public Mp3Recorder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public boolean isRecording() {
        return state == STATE_RECORDING;
    }

    public void start() {
        if (state != STATE_IDLE) {
            return;
        }
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mr.setAudioSamplingRate(44100);
            mr.setAudioEncodingBitRate(64000);
            mr.setOutputFile(outputFile);
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            Log.e("Mp3Recorder", "start failed: " + e);
            mr.release();
            if (callback != null) {
                callback.onReset();
            }
            return;
        }
        recorder = mr;
        state = STATE_RECORDING;
        recordedMs = 0;
        resumedAt = SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.onStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != STATE_RECORDING) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                recorder.pause();
            } catch (RuntimeException e) {
                Log.e("Mp3Recorder", "pause failed: " + e);
                return;
            }
        } else {
            return; // MediaRecorder can't pause before Android 7
        }
        recordedMs = elapsed();
        state = STATE_PAUSED;
        handler.removeCallbacks(tick);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void resume() {
        if (state != STATE_PAUSED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                recorder.resume();
            } catch (RuntimeException e) {
                Log.e("Mp3Recorder", "resume failed: " + e);
                return;
            }
        }
        resumedAt = SystemClock.elapsedRealtime();
        state = STATE_RECORDING;
        if (callback != null) {
            callback.onResume();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** Ends the recording, keeps the file and reports onStop(action); does nothing when not recording. */
    public void stop(int action) {
        if (state == STATE_IDLE) {
            return;
        }
        report(elapsed());
        finish();
        if (callback != null) {
            callback.onStop(action);
        }
    }

    private long elapsed() {
        if (state == STATE_RECORDING) {
            return recordedMs + (SystemClock.elapsedRealtime() - resumedAt);
        }
        return recordedMs;
    }

    private void report(long durationMs) {
        if (callback == null) {
            return;
        }
        double volume = 0;
        if (recorder != null) {
            try {
                int amplitude = recorder.getMaxAmplitude();
                volume = amplitude > 0 ? 20 * Math.log10(amplitude) : 0;
            } catch (RuntimeException ignored) {
                volume = 0;
            }
        }
        callback.onRecording(durationMs, volume);
    }

    private void finish() {
        handler.removeCallbacks(tick);
        recordedMs = elapsed();
        state = STATE_IDLE;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was captured yet; the file is then empty.
                Log.e("Mp3Recorder", "stop failed: " + e);
            }
            recorder.release();
            recorder = null;
        }
    }
}
