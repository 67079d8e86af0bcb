/*
 * Paged request for the home-page recommended-users list, built like the followed-users request.
 * indexType is preset and the page arrives as a string.
 */
package com.garmerio.android.utils.net.request.home;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 首页推荐列表
 */
public class Request_getRecommendUserList extends IRequestEntity {
    @RequestParam
    public String indexType = "appindex";

    @RequestParam
    public String _current;

    /**
     * Only the page is set here. indexType keeps its preset unless the public field is reassigned.
     */
    public Request_getRecommendUserList(String currentPage) {
        this._current = currentPage;
    }

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("getRecommendUserList");
    }


}
