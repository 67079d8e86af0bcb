/*
 * Paged thumb-list request: a null communityInfoId is skipped, and _current is always sent under
 * the key "_current".
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_selectThumbList extends IRequestEntity {

    /**点赞列表
     * @param communityInfoId 获取动态ID
     */
    public Request_selectThumbList(String communityInfoId, int _current) {
        this.communityInfoId = communityInfoId;
        this._current = _current;
    }

    @RequestParam
    public String communityInfoId;

    /**
     * A page value of 0 is still sent, since primitive fields are never skipped.
     */
    @RequestParam
    public int _current;


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/selectThumbList");
    }
}
