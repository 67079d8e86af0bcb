// Stand-in for Acp (com.mylhyl.acp), which Maven Central doesn't serve: asks Android for runtime
// permissions and reports the outcome.
package com.mylhyl.acp;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * request(): when every permission is already held, onGranted is called at once. Otherwise
 * Android's permission dialog is shown, through a window-less fragment when the context is a
 * FragmentActivity, else through AcpActivity (a transparent activity that must be in the
 * manifest), and onGranted or onDenied(refused permissions) follows the user's answer.
 */
public class Acp {

    private static Acp instance;
    private static int nextRequestId = 1;
    private static final SparseArray<Pending> PENDING = new SparseArray<>();

    static final class Pending {
        final String[] permissions;
        final AcpListener listener;

        Pending(String[] permissions, AcpListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }
    }

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    /** An Acp for this context; pass the current Activity so the dialog can show over it. */
    public static synchronized Acp getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        String[] permissions = options.getPermissions();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.onGranted();
            return;
        }
        int id = nextRequestId++;
        PENDING.put(id, new Pending(missing.toArray(new String[0]), listener));
        FragmentActivity activity = findActivity(context);
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                fm.beginTransaction().add(AcpFragment.newInstance(id), "acp_" + id).commitAllowingStateLoss();
                return;
            }
        }
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_REQUEST_ID, id);
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static FragmentActivity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) return (FragmentActivity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    static Pending pending(int id) {
        return PENDING.get(id);
    }

    /** Reports the answer for request id (once) and forgets it. */
    static void deliver(int id, String[] permissions, int[] grantResults) {
        Pending p = PENDING.get(id);
        if (p == null) return;
        PENDING.remove(id);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < p.permissions.length; i++) {
            String perm = p.permissions[i];
            boolean granted = false;
            for (int j = 0; permissions != null && j < permissions.length; j++) {
                if (perm.equals(permissions[j])) {
                    granted = grantResults != null && j < grantResults.length
                            && grantResults[j] == PackageManager.PERMISSION_GRANTED;
                    break;
                }
            }
            if (!granted) denied.add(perm);
        }
        if (p.listener == null) return;
        if (denied.isEmpty()) p.listener.onGranted();
        else p.listener.onDenied(denied);
    }
}
