/*
 * Paged request for the home-page followed-users list. indexType is preset, and the page number
 * arrives as a string through the constructor.
 */
package com.garmerio.android.utils.net.request.home;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 首页关注列表
 */
public class Request_getAttentionUserList extends IRequestEntity {
    @RequestParam
    public String indexType = "appindex";

    @RequestParam
    public String _current;  //当前第几页

    /**
     * The page is kept as a string, unlike the requests here that take an int page.
     */
    public Request_getAttentionUserList(String currentPage) {
        this._current = currentPage;
    }

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("getFocusUserPage");
    }
}
