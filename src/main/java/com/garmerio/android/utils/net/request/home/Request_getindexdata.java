/*
 * Request for home-page banner data. Its only parameter, indexType, has no default and is set
 * solely from the constructor argument.
 */
package com.garmerio.android.utils.net.request.home;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 首页banner
 */
public class Request_getindexdata extends IRequestEntity {

    @RequestParam
    public String indexType;

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("getindexdata");
    }

    /**
     * A null argument leaves indexType null.
     */
    public Request_getindexdata(String appindex) {
        indexType = appindex;
    }
}
