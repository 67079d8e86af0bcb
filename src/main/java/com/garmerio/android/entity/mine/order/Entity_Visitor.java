/*
 * Holds one visitor entry: mostly profile text such as nickname, area, member level and signature,
 * plus ids, flags and times, each with a plain setter and getter. It extends BaseModel and
 * overrides getHeadPortrait, so code working through BaseModel receives this visitor's
 * userHeadPortrait value. No method checks or converts its input.
 */
package com.garmerio.android.entity.mine.order;

import com.garmerio.android.common.base.BaseModel;

/**
 * Unset fields keep Java defaults: null for Strings, 0 for is_delete and status, and false for
 * isFoucus.
 */
public class Entity_Visitor extends BaseModel {

    private String userHeadPortrait;
    private String create_time;
    private String remark;
    private String userAreaName;
    /**
     * authorId and userId are independent Strings, and nothing here relates one to the other.
     */
    private String authorId;
    private String userId;
    private int is_delete;
    /**
     * This boolean is exposed through setIsFoucus and isIsFoucus, names built by adding the set
     * and is prefixes to the field name.
     */
    private boolean isFoucus;
    private String update_time;
    private String userMemberLevel;
    private String createTime;
    private String userMemberName;
    private String userPersonalSignature;
    private String id;
    private String userNickName;
    /**
     * status is an int with no range check, so any value passed to setStatus is stored unchanged.
     */
    private int status;


    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserAreaName(String userAreaName) {
        this.userAreaName = userAreaName;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setIsFoucus(boolean isFoucus) {
        this.isFoucus = isFoucus;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUserMemberLevel(String userMemberLevel) {
        this.userMemberLevel = userMemberLevel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserMemberName(String userMemberName) {
        this.userMemberName = userMemberName;
    }

    public void setUserPersonalSignature(String userPersonalSignature) {
        this.userPersonalSignature = userPersonalSignature;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserAreaName() {
        return userAreaName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public boolean isIsFoucus() {
        return isFoucus;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUserMemberLevel() {
        return userMemberLevel;
    }

    /**
     * Returns only createTime; the separate create_time field is read by getCreate_time.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getUserMemberName() {
        return userMemberName;
    }

    public String getUserPersonalSignature() {
        return userPersonalSignature;
    }

    public String getId() {
        return id;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Delegates to getUserHeadPortrait rather than reading the field directly, so a subclass that
     * overrides getUserHeadPortrait also changes what BaseModel callers get. Returns null when no
     * portrait was set.
     */
    @Override
    public String getHeadPortrait() {
        return getUserHeadPortrait();
    }
}
