/*
 * Comment-creation request: the constructor fills the target id and text. isReply is always sent,
 * 0 unless setIsReply changes it. communityCommentId is sent only after it is set non-null.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_createComment extends IRequestEntity {

    /**
     * 评论图文
     */
    public Request_createComment(String communityInfoId, String content) {
        this.communityInfoId = communityInfoId;
        this.content = content;
    }

    /**** 回复评论*/

    @RequestParam
    public String communityInfoId;// 动态图文Id

    @RequestParam
    public String content;// 评论

    /**
     * As a primitive int it is never skipped, so every request carries isReply.
     */
    @RequestParam
    public int isReply; // 是否回复


    public int getIsReply() {
        return isReply;
    }

    @RequestParam
    public String communityCommentId;

    public String getCommunityCommentId() {
        return communityCommentId;
    }

    public void setCommunityCommentId(String communityCommentId) {
        this.communityCommentId = communityCommentId;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("communityInfo/createComment");
    }


}
