/*
 * Requests decorateInfo/pageData with no parameters of its own; only the endpoint path is passed
 * to INetUtil.getRequestUrl.
 */
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

public class Request_DecorateHome extends IRequestEntity {



    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("decorateInfo/pageData");
    }
}
