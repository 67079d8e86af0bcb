/*
 * Paged comment-list request. The page number _current is an int, so it is always sent, while a
 * null communityInfoId is omitted.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_selectCommentList extends IRequestEntity {

    /**
     * 获取评论列表
     *
     * @param communityInfoId 动态id
     * @param _current        页数
     */
    public Request_selectCommentList(String communityInfoId, int _current) {
        this.communityInfoId = communityInfoId;
        this._current = _current;
    }

    @RequestParam
    public String communityInfoId;

    /**
     * The key is the field name itself, "_current", because the annotation gives no typeName.
     */
    @RequestParam
    public int _current;


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/selectCommentList");
    }
}
