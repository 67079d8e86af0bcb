// Stand-in for the mp3 recorder library (com.czt.mp3recorder.Mp3RecorderUtil, a fork of
// AndroidMP3Recorder), which Maven Central doesn't serve: keeps the application context and whether
// the library's Log writes to logcat.
package com.czt.mp3recorder;

import android.content.Context;

public final class Mp3RecorderUtil {
    private static Context sContext;
    private static boolean sLogEnabled = true;

    private Mp3RecorderUtil() {
    }

    /** @param isDebug whether com.czt.mp3recorder.Log writes to logcat */
    public static void init(Context context, boolean isDebug) {
        sContext = context == null ? null : context.getApplicationContext();
        sLogEnabled = isDebug;
    }

    public static Context getContext() {
        return sContext;
    }

    static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
