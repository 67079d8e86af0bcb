// The screen that MoneyTransferPlugin opens in a private chat: it hosts TransferMoneyFragment for the chat's other user.
package com.garmerio.android.ui.universe.live;

import com.garmerio.android.base.BaseActivity;
import com.garmerio.android.ui.redpacket.TransferMoneyFragment;

/**
 * Hosts TransferMoneyFragment; the intent extras ("targetId") become its arguments.
 */
public class MoneyTransferCreateActivity extends BaseActivity {

    @Override
    public void initData() {
        TransferMoneyFragment fragment = new TransferMoneyFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(com.qmuiteam.qmui.R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return com.garmerio.android.R.layout.activity_red_packet_create;
    }
}
