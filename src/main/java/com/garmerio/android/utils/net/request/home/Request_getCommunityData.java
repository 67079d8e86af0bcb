/*
 * Paged request for community home data. The constructor sets both the page number and the topic
 * type, and getRequestUrl resolves the fixed endpoint through INetUtil.
 */
package com.garmerio.android.utils.net.request.home;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 大圈子首页数据
 */
public class Request_getCommunityData extends IRequestEntity {

    @RequestParam
    public int _current; //当前页 是第几页

    /**
     * This is held as a string, so pass "0" or "1" rather than an int.
     */
    @RequestParam
    public String type; //type 0 是最新话题  1 精华话题

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("getCommunityData");
    }

    public Request_getCommunityData(int currentPage , String type) {
        this._current = currentPage;
        this.type = type;

    }
}
