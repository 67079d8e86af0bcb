// Stand-in for Acp (com.mylhyl.acp), which Maven Central doesn't serve: a transparent activity
// that shows Android's permission dialog when Acp was given a context that is not a
// FragmentActivity. Manifest: <activity android:name="com.mylhyl.acp.AcpActivity"
// android:theme="@android:style/Theme.Translucent.NoTitleBar" android:exported="false" />
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class AcpActivity extends Activity {

    static final String EXTRA_REQUEST_ID = "acp_request_id";
    private static final int REQUEST_CODE = 0x5a;

    private int requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getIntExtra(EXTRA_REQUEST_ID, 0);
        Acp.Pending pending = Acp.pending(requestId);
        if (pending == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(pending.permissions, REQUEST_CODE);
            } else {
                Acp.deliver(requestId, new String[0], new int[0]);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        Acp.deliver(requestId, permissions, grantResults);
        finish();
        overridePendingTransition(0, 0);
    }
}
