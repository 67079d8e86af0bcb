/*
 * Requests the list from /userBacklist/backList for the given _current.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 拉黑列表
 */
public class Request_blackList extends IRequestEntity {
    /**
     * The initializer value 1 is always overwritten, because the only constructor assigns _current
     * from its argument.
     */
    @RequestParam
    public int _current = 1;

    public Request_blackList(int _current) {
        this._current = _current;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/userBacklist/backList");
    }
}
