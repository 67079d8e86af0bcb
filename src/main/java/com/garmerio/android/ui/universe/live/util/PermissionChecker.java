// The runtime-permission check before going on mic (voice rooms) or on camera (live rooms).
package com.garmerio.android.ui.universe.live.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for whatever is still missing with request code 124; the caller's
 * onRequestPermissionsResult passes the grant results back to verifyPermissions.
 */
public class PermissionChecker {

    public static final int REQUEST_CODE_ASK_PERMISSIONS = 124;

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Microphone, for a voice room seat.
     */
    public boolean checkPermission() {
        return check(new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Camera and microphone, for starting a live room.
     */
    public boolean checkLivePermission() {
        return check(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    /**
     * True only when every result is a grant (and there is at least one).
     */
    public boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when all are held; otherwise requests the missing ones and returns false.
     */
    private boolean check(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }
}
