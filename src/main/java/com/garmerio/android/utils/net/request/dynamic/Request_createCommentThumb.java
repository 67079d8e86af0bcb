/*
 * Thumb request for a comment: the constructor fills communityInfoId. communityCommentId has no
 * setter and is sent only when assigned non-null directly.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_createCommentThumb extends IRequestEntity {


    @RequestParam
    public String communityInfoId;// 动态图文Id

    @RequestParam
    public String communityCommentId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/createCommentThumb");
    }

    public Request_createCommentThumb(String communityInfoId) {
        this.communityInfoId = communityInfoId;
    }


}
