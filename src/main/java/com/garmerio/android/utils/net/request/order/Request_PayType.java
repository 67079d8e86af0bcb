/*
 * Requests the available pay ways with no @RequestParam fields; the userType=android query is
 * built directly into the path string.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

public class Request_PayType extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("pay/payway?userType=android");
    }


}
