/*
 * Single-field request that passes a phone number to the user/sendSMS2 endpoint. The constructor
 * is what sets the phone.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_sendSMS2 extends IRequestEntity{
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/sendSMS2");
    }

    @RequestParam
    public String phone;

    public Request_sendSMS2(String phone) {
        this.phone = phone;
    }
}
