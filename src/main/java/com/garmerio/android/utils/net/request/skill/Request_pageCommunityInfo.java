/*
 * Request entity for a paged community listing sent to userCenter/myInfo, with the page number in
 * _current.
 */
package com.garmerio.android.utils.net.request.skill;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_pageCommunityInfo extends IRequestEntity {
    @Override
    public String getRequestUrl()
    {
        return INetUtil.getRequestUrl("userCenter/myInfo");
    }
    public Request_pageCommunityInfo(int _current){
        this._current=_current;
    }
    /**
     * Defaults to community, so every instance sends that type unless it is changed after
     * construction.
     */
    @RequestParam
    public String type="community";
    @RequestParam
    public  int _current;
}
