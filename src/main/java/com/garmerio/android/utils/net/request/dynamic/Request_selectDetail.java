/*
 * Detail request for one item, keyed by communityInfoId; if that id is null, only the token can be
 * sent.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_selectDetail extends IRequestEntity {

    /**
     * 动态详情
     *
     * @param communityInfoId 获取动态ID
     */
    public Request_selectDetail(String communityInfoId) {
        this.communityInfoId = communityInfoId;
    }

    @RequestParam
    public String communityInfoId;


    /**
     * Resolves to the root URL plus "/communityInfo/selectDetail".
     */
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/selectDetail");
    }
}
