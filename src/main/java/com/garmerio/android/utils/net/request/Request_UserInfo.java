/*
 * Describes the user-info request: one annotated field uid, "10" unless reassigned, sent to the
 * root URL plus "/Users/getUserInfo".
 */
package com.garmerio.android.utils.net.request;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_UserInfo extends IRequestEntity {

    @RequestParam
    public String uid = "10";

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("Users/getUserInfo");
    }
}
