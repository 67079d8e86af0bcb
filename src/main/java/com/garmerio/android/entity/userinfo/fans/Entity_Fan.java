// One fan of the user (fan list).
package com.garmerio.android.entity.userinfo.fans;

import com.garmerio.android.common.base.BaseModel;

/**
 * 粉丝 / 关注: userId is the fan, authorId the user followed.
 */
public class Entity_Fan extends BaseModel {

    /**
     * No setters: every field is filled from outside by reflection and stays null when absent.
     */
    private String userId;
    private String authorId;
    /**
     * The user-prefixed fields sit beside userId rather than authorId; this class only carries
     * them and checks nothing about them.
     */
    private String userNickName;
    private String userPersonalSignature;
    private String userAreaName;
    /**
     * The level is text, so compare or parse it as a string value.
     */
    private String userMemberLevel;
    private String create_time;

    public String getUserId() {
        return userId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPersonalSignature() {
        return userPersonalSignature;
    }

    public String getUserAreaName() {
        return userAreaName;
    }

    public String getUserMemberLevel() {
        return userMemberLevel;
    }

    public String getCreate_time() {
        return create_time;
    }

}
