// Opens screens. go starts an activity with optional extras, goFirst opens one on a cleared task (logout → login),
// goModule opens an ARouter fragment route inside ModuleActivity, which reads the extras "path" and "FullScreen".
package com.garmerio.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmerio.android.common.base.ModuleActivity;

public class Go2Utils {

    public static void go(Context context, Class<?> cls) {
        go(context, cls, null);
    }

    public static void go(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * Opens cls as the only screen of a new task, closing every other screen of the app.
     */
    public static void goFirst(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void goModule(Context context, String path) {
        goModule(context, path, null);
    }

    /**
     * @param path ARouter route of a fragment, e.g. "/mine/DecorateMy"
     */
    public static void goModule(Context context, String path, Bundle bundle) {
        Intent intent = new Intent(context, ModuleActivity.class);
        // ModuleActivity needs extras in any case, and forwards all of them to the fragment.
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        extras.putString("path", path);
        intent.putExtras(extras);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an activity (the application, a floating window) needs a task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
