// Stand-in for EasyFloat 1.3.x (com.lzf.easyfloat), which Maven Central doesn't serve: the
// "display over other apps" permission, read from and asked of Android.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {

    /** Whether the app may draw over other apps (always true before Android 6). */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) return true;
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page for the overlay permission; when the user comes back to activity the
     * result says whether it is now held. Answers at once when it is held already.
     */
    public static void requestPermission(final Activity activity, final OnPermissionResult result) {
        if (checkPermission(activity)) {
            if (result != null) result.permissionResult(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            if (result != null) result.permissionResult(false);
            return;
        }
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity) return;
                app.unregisterActivityLifecycleCallbacks(this);
                if (result != null) result.permissionResult(checkPermission(a));
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
