/*
 * Delete request carrying one id. If that id is null, the params hold at most the token.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_deleteDynamic extends IRequestEntity {

    /**
     * 删除动态
     * @param communityInfoId
     */
    public Request_deleteDynamic(String communityInfoId) {
        this.communityInfoId = communityInfoId;
    }



    @RequestParam
    public String communityInfoId;// 动态图文Id


    /**
     * Resolves to the root URL plus "/communityInfo/deleteCommunityInfo".
     */
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/deleteCommunityInfo");
    }
}
