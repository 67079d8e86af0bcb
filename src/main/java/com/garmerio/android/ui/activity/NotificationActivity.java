// The target of the 订单消息 notification that IMManager posts for order system messages; it opens the order message
// list.
package com.garmerio.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garmerio.android.ui.activity.message.Activity_OrderMessage;

/**
 * Shows nothing itself: opens Activity_OrderMessage and closes.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity_OrderMessage.open(this);
        finish();
    }
}
