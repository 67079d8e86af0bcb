// Stand-in for the mp3 recorder library (com.czt.mp3recorder.Log), which Maven Central doesn't
// serve: the library's logger, writing to logcat unless Mp3RecorderUtil.init turned logging off.
package com.czt.mp3recorder;

public final class Log {
    private static final String TAG = "Mp3Recorder";

    private Log() {
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Mp3RecorderUtil.isLogEnabled()) {
            android.util.Log.e(tag == null ? TAG : tag, msg == null ? "null" : msg);
        }
    }
}
