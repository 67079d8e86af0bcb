// Stand-in for Acp (com.mylhyl.acp), which Maven Central doesn't serve: a window-less fragment
// that shows Android's permission dialog for one request and hands the answer back to Acp.
package com.mylhyl.acp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class AcpFragment extends Fragment {

    private static final String ARG_ID = "acp_request_id";
    private static final int REQUEST_CODE = 0x5a;

    static AcpFragment newInstance(int id) {
        AcpFragment f = new AcpFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        f.setArguments(args);
        return f;
    }

    public AcpFragment() {
    }

    private int requestId() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Acp.Pending pending = Acp.pending(requestId());
        if (pending == null) {
            remove();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(pending.permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        Acp.deliver(requestId(), permissions, grantResults);
        remove();
    }

    private void remove() {
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
