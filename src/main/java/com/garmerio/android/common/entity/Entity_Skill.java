// A user's skill (the thing an order buys): category, price and unit, level and descriptions, with the owner's
// name and avatar (avatar and worn decorations from BaseModel, for AvatarWidget). Passed between screens as the
// "entitySkill" extra.
package com.garmerio.android.common.entity;

import com.garmerio.android.common.base.BaseModel;

/**
 * Plain holder with no logic of its own: every field, counts and prices included, is a String, so
 * readers parse numbers themselves and get null for any field never set.
 */
public class Entity_Skill extends BaseModel {
    private String id;// 技能id
    /**
     * The skill's id and its owner's userId are set separately; nothing here checks that they
     * belong together.
     */
    private String userId;// 用户id
    private String nickName;// 昵称
    private String personalSignature;// 个性签名
    private String areaName;// 地区
    /**
     * Category id, name and icon are three independent fields; setting the id updates neither the
     * name nor the icon.
     */
    private String industryLeafId;// 技能分类id
    private String industryLeafName;// 技能分类名
    private String industryLeafPic;// 技能分类图标
    private String imgUrl;// 技能图片
    /**
     * price/unit and skillPrice/skillUnit are separate pairs; neither getter falls back to the
     * other, so a screen reading price gets null when only skillPrice was filled.
     */
    private String price;// 价格
    private String unit;// 单位
    private String skillPrice;// 价格（聊天页推荐）
    private String skillUnit;// 单位（聊天页推荐）
    /**
     * levelDesc, labelDesc, positionDesc, locationDesc and timeDesc are display texts kept as set;
     * none is split or parsed here.
     */
    private String levelDesc;// 段位
    private String labelDesc;// 标签
    private String positionDesc;// 擅长位置
    private String locationDesc;// 区服
    private String timeDesc;// 接单时间
    private String introductionDesc;// 技能介绍
    private String voiceDesc;// 语音介绍地址
    private String orderNum;// 接单量
    /**
     * commentNum and rank carry the same label but are stored and read apart; neither value is
     * derived from the other.
     */
    private String commentNum;// 评分
    private String rank;// 评分
    /**
     * Free text with no check against a fixed set of statuses.
     */
    private String orderStatus;// 订单状态（聊天页推荐类型为order时）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        // nickName is held here, beside the avatar and decoration fields inherited from BaseModel.
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIndustryLeafId() {
        return industryLeafId;
    }

    public void setIndustryLeafId(String industryLeafId) {
        this.industryLeafId = industryLeafId;
    }

    public String getIndustryLeafName() {
        return industryLeafName;
    }

    public void setIndustryLeafName(String industryLeafName) {
        this.industryLeafName = industryLeafName;
    }

    public String getIndustryLeafPic() {
        return industryLeafPic;
    }

    public void setIndustryLeafPic(String industryLeafPic) {
        this.industryLeafPic = industryLeafPic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Setters store exactly what is passed, with no trimming or check; passing null clears the
     * field.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSkillPrice() {
        return skillPrice;
    }

    public void setSkillPrice(String skillPrice) {
        this.skillPrice = skillPrice;
    }

    public String getSkillUnit() {
        return skillUnit;
    }

    public void setSkillUnit(String skillUnit) {
        this.skillUnit = skillUnit;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getIntroductionDesc() {
        return introductionDesc;
    }

    public void setIntroductionDesc(String introductionDesc) {
        this.introductionDesc = introductionDesc;
    }

    public String getVoiceDesc() {
        return voiceDesc;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }

    /**
     * Returned as text, for example "12"; a caller needing a number must parse it and handle null
     * or non-numeric text.
     */
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The stored text comes back as is; no rounding or formatting happens here, so "4.85" stays
     * "4.85".
     */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Like the other setters, this replaces the field outright, and its getter hands back that
     * same String.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
