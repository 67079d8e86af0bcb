/*
 * Shows one red-packet screen in this activity's container, chosen by the intent's "type" and
 * "isDetail" extras. Types 1 and 2 share one fragment that is told the type, and type 3 picks a
 * detail or a non-detail fragment.
 */
package com.garmerio.android.ui.universe.live;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.R;
import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.redpacket.RedPacketFragment;
import com.garmerio.android.ui.redpacket.RedPacketPrimaryDetailFragment;
import com.garmerio.android.ui.redpacket.RedPacketPrimaryFragment;

public class RedPacketCreateActivity extends BaseActivity {
    private int type;
    private boolean isDetail = false;

    @Override
    public void initData() {
        // With no "type" extra the default is 1, which opens the same fragment as type 2 but with
        // type 1 passed on.
        type = getIntent().getExtras().getInt("type", 1);
        isDetail = getIntent().getExtras().getBoolean("isDetail", false);
        Fragment fragment = null;
        // Only types 1, 2 and 3 are mapped to a fragment here.
        switch (type) {
            case 1:
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                fragment = RedPacketFragment.Companion.instance(bundle);
                break;
            case 3:
                if (isDetail) {
                    fragment = new RedPacketPrimaryDetailFragment();
                } else {
                    fragment = new RedPacketPrimaryFragment();
                }
                break;
        }
        // Every intent extra is handed to the chosen fragment, so it can read "type", "isDetail"
        // and any other keys the caller put in.
        fragment.setArguments(getIntent().getExtras());
        // The container id comes from the QMUI library's R class, while the layout comes from the
        // app's own R. Committing with state loss allowed lets the replace go through even after
        // the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return com.garmerio.android.R.layout.activity_red_packet_create;
    }
}
