// A comment (or a reply) on a dynamic or an order.
package com.garmerio.android.entity.dynamic;

import com.garmerio.android.common.base.BaseModel;
import java.util.List;

/**
 * 评论. communityCommentReplyList holds the replies; reply marks an item shown as a reply.
 */
public class Entity_CommentItem extends BaseModel {

    /**
     * Only reply has a setter; every other field is filled from outside by reflection, as a JSON
     * parser does, and stays null when absent.
     */
    private String id;
    private String communityInfoId;
    private String userId;
    private String nickName;
    private String memberLevel;
    private String content;
    private String replyUserId;
    private String replyNickName;
    /**
     * A count held as text, so it must be parsed before any arithmetic and may be null or not a
     * number.
     */
    private String thumbNum;
    private String create_time;
    /**
     * Replies nest as the same type, so a reply could carry its own list; the getter returns this
     * list itself, not a copy.
     */
    private List<Entity_CommentItem> communityCommentReplyList;
    /**
     * False by default; only setReply changes it, and nothing ties it to replyUserId.
     */
    private boolean reply;

    public String getId() {
        return id;
    }

    public String getCommunityInfoId() {
        return communityInfoId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getContent() {
        return content;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<Entity_CommentItem> getCommunityCommentReplyList() {
        return communityCommentReplyList;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

}
