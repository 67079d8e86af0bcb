/*
 * Calls messageSystemNotice/pageData for the _current value passed in. Unlike the two
 * messageSystem requests, it sends no sourceType.
 */
package com.garmerio.android.utils.net.request.message;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_messageOfficeNotice extends IRequestEntity {
    @RequestParam
    public int _current;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("messageSystemNotice/pageData");
    }

    public Request_messageOfficeNotice(int _current) {
        this._current = _current;
    }

}
