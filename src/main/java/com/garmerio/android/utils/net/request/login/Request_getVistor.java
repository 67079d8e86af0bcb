/*
 * Requests userCenter/browsePageData with an int _current and an optional type string.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_getVistor extends IRequestEntity {
    @RequestParam
    public String type;
    @RequestParam
    public int _current;
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/browsePageData");
    }
    /**
     * Both constructors take _current from the caller. Only this one also sets type.
     */
    public Request_getVistor(String type, int _current) {
        this.type = type;
        this._current = _current;
    }
    /**
     * This overload leaves type null, so only _current carries a value.
     */
    public Request_getVistor(int _current) {
        this._current = _current;
    }
}
