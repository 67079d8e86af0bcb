/*
 * Requests one page of a user's fans from userCenter/getUserFansList. The page number comes from
 * the constructor and isHot is an optional public field.
 */
package com.garmerio.android.utils.net.request.mine.focusUser;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 指定用户对外分页获取粉丝
 */
public class Request_getUserFansList extends IRequestEntity {

    /**
     * _current       页码
     */
    @RequestParam
    public int _current;
    /**
     * No setter and not set by the constructor, so it stays null unless a caller assigns the
     * public field directly.
     */
    @RequestParam
    public String isHot;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/getUserFansList");
    }

    public Request_getUserFansList(int _current) {
        this._current = _current;
    }
}
