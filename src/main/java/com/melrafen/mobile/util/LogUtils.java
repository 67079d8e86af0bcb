// The pay SDK's logger, on android.util.Log.
package com.melrafen.mobile.util;

import android.util.Log;

public class LogUtils {

    /**
     * Every message uses this one tag, so filtering logcat by it shows all of the SDK's output.
     */
    private static final String TAG = "MelrafenPay";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
