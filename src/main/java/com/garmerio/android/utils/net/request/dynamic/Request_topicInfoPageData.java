/*
 * Paged topic-list request. isHot boxes to Boolean and _current to Integer, so putParams stores
 * both in their typed branches rather than as JSON.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_topicInfoPageData extends IRequestEntity {

    /**
     * 系列篇列表
     * @param isHot
     * @param current
     */
    public Request_topicInfoPageData(boolean isHot, int current) {
        this.isHot = isHot;
        // The constructor argument current is stored in _current, so the key sent is "_current".
        this._current = current;
    }
    /** 标识 true-热门 false-最新*/
    @RequestParam
    public boolean isHot;

    /** 页数*/
    @RequestParam
    public int _current;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("topicInfo/pageData");
    }
}
