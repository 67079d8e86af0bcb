/*
 * Builds a request for userCenter/getUserCenterInfo that names the target user through its single
 * annotated field, outUserId, which only the constructor sets.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_getUserCenterInfo extends IRequestEntity {
    @RequestParam
    public String outUserId; //外部用户ID
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/getUserCenterInfo");
    }

    /**
     * outUserId is not checked, so a null value is stored as given.
     */
    public Request_getUserCenterInfo(String outUserId) {
        this.outUserId = outUserId;
    }
}
