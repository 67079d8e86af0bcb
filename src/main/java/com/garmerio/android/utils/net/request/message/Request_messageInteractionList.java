/*
 * Calls messageSystem/pageData with sourceType preset to "interactiverinfo". Request_messageOrder
 * uses the same path and differs only in that preset value.
 */
package com.garmerio.android.utils.net.request.message;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_messageInteractionList extends IRequestEntity {
    @RequestParam
    public String sourceType = "interactiverinfo";
    @RequestParam
    public int _current;

    /**
     * Only _current is taken from the caller. sourceType keeps its initializer value unless the
     * public field is reassigned.
     */
    public Request_messageInteractionList(int _current) {

        this._current = _current;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("messageSystem/pageData");
    }
}
