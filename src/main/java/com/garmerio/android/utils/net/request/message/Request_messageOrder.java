/*
 * Same endpoint and shape as Request_messageInteractionList, but sourceType is preset to
 * "orderinfo". That value alone tells the two requests apart.
 */
package com.garmerio.android.utils.net.request.message;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_messageOrder extends IRequestEntity {
    @RequestParam
    public String sourceType = "orderinfo";
    @RequestParam
    public int _current;

    public Request_messageOrder(int _current) {
        this._current = _current;
    }


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("messageSystem/pageData");
    }
}
