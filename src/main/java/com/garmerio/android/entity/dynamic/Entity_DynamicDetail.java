/*
 * Models one dynamic post: its text, images, location, author, skill, topic, counts and flags,
 * with a getter and setter per field. Most fields are public, so callers may use them directly or
 * through the accessors; only isFocus and shareUrl are private and reachable through methods
 * alone. The comment, thumb and transfer counts are strings, each with a separate View string.
 * Only getCommentNum does more than pass a value through: it replaces an empty count with "0" and
 * stores that.
 */
package com.garmerio.android.entity.dynamic;

import android.text.TextUtils;

import com.garmerio.android.common.base.BaseModel;

/**
 * 功能描述：动态详情模型
 */
public class Entity_DynamicDetail extends BaseModel {
    /**
     *地址
     */
    public String address;
    /**
     * 背景  音但字段
     */
    public String backImg;
    /**
     *城市
     */
    public String cityName;
    /**
     *评论数
     */
    public String commentNum;
    /**
     * 转换数
     */
    public String commentNumView;
    /**
     * content and contentView are independent strings; setting one never updates the other.
     */
    public String content;
    public String contentView;
    /**
     * createTime and create_time are two distinct fields with their own accessors, and nothing
     * here copies one into the other.
     */
    public String createTime;
    public String create_time;
    public String examineStatus;
    /**
     *封面
     */
    public String frontImg;
    /**
     *动态id
     */
    public String id;
    /**
     * Typed as Object, so callers must check and cast it before use; the getter returns the stored
     * reference itself.
     */
    public Object imgListView;
    public String imgView;
    /**
     *是否被点赞
     */
    public boolean isThumb;
    /**
     *是否被系统推荐
     */
    public int isSystem;
    /**
     * is_delete is an int, not a boolean, so callers compare it with a number; isSystem above is
     * likewise an int.
     */
    public int is_delete;
    public String labelDesc;
    /**
     * lat and lng are strings, so they need parsing before any numeric use.
     */
    public String lat;
    public String lng;
    public String majorImage;
    public String memberLevel;
    public String memberName;
    /**
     *用户昵称
     */
    public String nickName;
    public String remark;
    /**
     * rewardMoney is a string while rewardNum above is an int, so the two reward values use
     * different types.
     */
    public String rewardMoney;
    /**
     *打赏附近人数
     */
    public int rewardNum;

    /**
     * 1-推荐热门 2-普通热门，3-猜你喜欢 4-推荐地标
     */
    public int showType;
    /**
     * The skill fields, with skillLevel above, are all plain strings and are set independently of
     * one another.
     */
    public String skillImg;
    /**
     * 用户擅长技能的等级
     */
    public String skillLevel;
    public String skillName;
    public String skillOrderNum;
    public String skillPriceDesc;
    /**
     *排序值
     */
    public int sortNum;
    /**
     *0=音频，1=视频,2=网关
     */
    public int state;
    /**
     * 点赞数
     */
    public String thumbNum;
    /**
     * 转换数
     */
    public String thumbNumView;
    public String title;
    /**
     *话题id
     */
    public String topicInfoId;
    /**
     * topicName sits beside topicInfoId, and nothing here checks that the two match.
     */
    public String topicName;
    /**
     *转发数
     */
    public String transferNum;
    /**
     *转换数
     */
    public String transferNumView;
    /**
     * 0-普通 1-音频 2-视屏
     */
    public String type;
    /**
     *0-普通 1-语音 2-视频
     */
    public String typeName;
    /**
     * Only a snake_case update time exists, unlike the two creation-time fields.
     */
    public String update_time;
    /**
     *用户id
     */
    public String userId;

    /**
     * Starts false and is reached only through isFocus() and setFocus().
     */
    private boolean  isFocus;

    /**
     * Stays null until setShareUrl is called; it has no public field form.
     */
    private String  shareUrl;

    public String getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the comment count, first writing "0" into the field when it is null or empty, so a
     * read changes state. For example, a null commentNum makes this return "0", and a later direct
     * read of the public field also sees "0". thumbNum and transferNum get no such default.
     */
    public String getCommentNum() {
        if (TextUtils.isEmpty(commentNum)){
            commentNum="0"; //处理空指针
        }
        return commentNum;
    }

    /**
     * The setter for this flag is setFocus, not setIsFocus, because the boolean accessor pair
     * drops the is prefix.
     */
    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    /**
     * Stores the value as given, including null or empty; the fallback to "0" happens only when
     * getCommentNum reads it.
     */
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentNumView() {
        return commentNumView;
    }

    public void setCommentNumView(String commentNumView) {
        this.commentNumView = commentNumView;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentView() {
        return contentView;
    }

    public void setContentView(String contentView) {
        this.contentView = contentView;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw int; this class gives no boolean view of it.
     */
    public int getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public void setFrontImg(String frontImg) {
        this.frontImg = frontImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Hands back whatever object was stored, with no type check.
     */
    public Object getImgListView() {
        return imgListView;
    }

    public void setImgListView(Object imgListView) {
        this.imgListView = imgListView;
    }

    public String getImgView() {
        return imgView;
    }

    public void setImgView(String imgView) {
        this.imgView = imgView;
    }

    /**
     * Shares its name with the public field isThumb; the matching setter is setThumb.
     */
    public boolean isThumb() {
        return isThumb;
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMajorImage() {
        return majorImage;
    }

    public void setMajorImage(String majorImage) {
        this.majorImage = majorImage;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getSkillImg() {
        return skillImg;
    }

    public void setSkillImg(String skillImg) {
        this.skillImg = skillImg;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillOrderNum() {
        return skillOrderNum;
    }

    public void setSkillOrderNum(String skillOrderNum) {
        this.skillOrderNum = skillOrderNum;
    }

    public String getSkillPriceDesc() {
        return skillPriceDesc;
    }

    public void setSkillPriceDesc(String skillPriceDesc) {
        this.skillPriceDesc = skillPriceDesc;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public void setThumbNum(String thumbNum) {
        this.thumbNum = thumbNum;
    }

    public String getThumbNumView() {
        return thumbNumView;
    }

    public void setThumbNumView(String thumbNumView) {
        this.thumbNumView = thumbNumView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicInfoId() {
        return topicInfoId;
    }

    public void setTopicInfoId(String topicInfoId) {
        this.topicInfoId = topicInfoId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(String transferNum) {
        this.transferNum = transferNum;
    }

    public String getTransferNumView() {
        return transferNumView;
    }

    public void setTransferNumView(String transferNumView) {
        this.transferNumView = transferNumView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
