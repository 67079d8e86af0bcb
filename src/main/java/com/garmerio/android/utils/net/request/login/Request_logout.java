/*
 * Logout request with no annotated fields. It only supplies the user/logout path through
 * INetUtil.getRequestUrl.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

/**
 * 登出
 */
public class Request_logout extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/logout");
    }
}
