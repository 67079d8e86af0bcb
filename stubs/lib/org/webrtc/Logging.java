// Stand-in for the WebRTC fork bundled with Qiniu RTC (org.webrtc.Logging), which Maven Central doesn't serve:
// log lines go to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
