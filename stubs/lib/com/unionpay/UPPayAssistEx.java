// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which Maven Central doesn't serve. Payment
// is not rebuilt: no payment app is present, so startPay starts nothing and returns PLUGIN_NOT_FOUND; nothing is
// ever paid.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
