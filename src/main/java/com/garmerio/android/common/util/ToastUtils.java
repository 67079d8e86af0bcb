// A short toast from anywhere, on the application context and the main thread.
package com.garmerio.android.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garmerio.android.common.App;

public class ToastUtils {

    /**
     * Created once at class load on the main looper, so any thread can post to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        // Before App.instance is set the message is dropped without error.
        if (App.instance == null) {
            return;
        }
        // A toast has to be made on a thread with a Looper, so other threads hand the work to the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
