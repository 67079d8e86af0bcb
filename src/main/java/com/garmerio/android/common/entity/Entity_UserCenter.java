// The user as the server sends it (login session, profile, user-centre balances, and the user-shaped rows of
// feeds, rankings, mic queues and the black list). Gson fills it by field name; Room keeps the signed-in user in
// the per-user database (UserDao), keyed by userId. The decoration fields come from BaseModel.
package com.garmerio.android.common.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garmerio.android.common.base.BaseModel;

@Entity(tableName = "user_center")
public class Entity_UserCenter extends BaseModel {
    /**
     * Starts as "" so that a new object, or one parsed from JSON that has no userId key, already
     * meets the non-null primary key; every such object shares the key "".
     */
    @PrimaryKey
    @NonNull
    private String userId = "";// 用户id（本地库主键）
    /**
     * Not the key: its meaning changes with the list the row came from, and two objects with the
     * same userId still share one primary key whatever their id.
     */
    private String id;// id（动态列表里为动态id，麦序列表里为麦位id）
    private String token;// 登录token
    private String rongyunToken;// 融云token
    private String rongyunId;// 融云用户id
    private String nickName;// 昵称
    private String personalSignature;// 个性签名
    private String age;// 年龄
    private String constellation;// 星座
    private String hobby;// 爱好
    private String profession;// 职业
    private String school;// 学校
    private String areaName;// 地区
    private String address;// 地址
    /**
     * Level kept as text: compared as strings "10" sorts before "9", so parse it with
     * Integer.parseInt before comparing or computing with levels.
     */
    private String memberLevel;// 会员等级（数字文本）
    private String levelDesc;// 等级描述
    /**
     * Balances, earnings and counts below are kept as text; Gson's String adapter also accepts a
     * JSON number and keeps its text, so 12.5 arrives as "12.5". Parse before adding or comparing,
     * and expect null when the response left the key out.
     */
    private String currentMoney;// 鱼乐币余额
    private String currentCoin;// 海星余额
    private String currentIntegral;// 海螺余额
    private String currentMoney1;// 鱼乐币收益
    private String currentCoin1;// 海星收益
    private String currentIntegral1;// 海螺收益
    private String incomeMoney;// 领取金额（红包）
    /**
     * Changing a count locally, such as after a new follow, means parsing this text, adding one
     * and writing the result back as text: "12" becomes "13".
     */
    private String fansCount;// 粉丝数
    private String focusCount;// 关注数
    private String visitedCount;// 访客数
    private String browseCount;// 浏览数
    private String communityCount;// 动态数
    /**
     * Unlike the text counts, an int field is left at 0, not null, when the response has no such
     * key.
     */
    private int orderCount;// 订单数
    /**
     * Gson matches the JSON key "isFocus" by this field's name, while the accessors drop the
     * prefix (isFocus(), setFocus()); the key follows the field, not the methods.
     */
    private boolean isFocus;// 是否已关注
    /**
     * A status kept as text: compare with "0".equals(value), which gives false for a missing value
     * instead of throwing.
     */
    private String isAuthCertificate;// 实名认证状态，"0"为已认证
    /**
     * Same naming as isFocus: the JSON key is "isAuthSkill" while the accessors are isAuthSkill()
     * and setAuthSkill().
     */
    private boolean isAuthSkill;// 是否已认证技能
    /**
     * Stays 0 when the response has no seat number, a value outside the range the field comment
     * gives.
     */
    private int micSequece;// 麦位序号（1..9，9 为主持）
    private int applyStatus;// 申请状态
    private String voiceAuthentication;// 语音介绍地址
    private String imageAuthentication;// 形象照地址
    private String videoAuthentication;// 视频介绍地址
    private String roomId;// 直播间id
    /**
     * Both default to 0 when absent, so a missing roomType reads as the first type and a missing
     * isLiving as the value the comment gives for living.
     */
    private int roomType;// 房间类型 0直播 1语音
    private int isLiving;// 0为正在直播
    private String loginDate;// 最后登录时间
    private String shareUrl;// 分享地址
    private String skillName;// 技能名
    private String skillPriceDesc;// 技能价格
    private String skillLabelDesc;// 技能标签
    private String industryLeafName;// 技能分类名
    /**
     * Stays 0 when absent, which matches neither type the field comment lists, so a check for 1 or
     * 2 finds neither.
     */
    private int showType;// 动态类型 1视频 2图片
    private String title;// 动态标题
    private String content;// 动态内容
    private String majorImage;// 动态主图
    private String topicName;// 话题
    /**
     * The snake-case name is the JSON key Gson reads; a camelCase rename would leave the field
     * null after parsing.
     */
    private String create_time;// 发布时间
    private String thumbNum;// 点赞数
    private String commentNum;// 评论数
    private String rewardNum;// 打赏数
    /**
     * In a black-list row the blocked user's id, name and picture are read from these three
     * fields, which stay null in rows parsed without those keys.
     */
    private String backUserId;// 被拉黑用户id
    private String backUserName;// 被拉黑用户昵称
    private String backUserImage;// 被拉黑用户头像
    /**
     * Public and without accessors, so callers read and write the field directly; Gson and Room
     * still treat it as the JSON key and column isThumb.
     */
    public boolean isThumb;// 是否已点赞
    /**
     * Local selection, yet like every non-transient field it is a Room column and a Gson target,
     * so its value at save time is stored and a "checked" key in JSON would set it.
     */
    private boolean checked;// 列表中是否选中（本地状态）

    @NonNull
    public String getUserId() {
        return userId;
    }

    /**
     * Passing null compiles and runs; Room would then reject the row on insert, since the primary
     * key column is NOT NULL.
     */
    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongyunToken() {
        return rongyunToken;
    }

    public void setRongyunToken(String rongyunToken) {
        this.rongyunToken = rongyunToken;
    }

    public String getRongyunId() {
        return rongyunId;
    }

    public void setRongyunId(String rongyunId) {
        this.rongyunId = rongyunId;
    }

    public String getNickName() {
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(String currentCoin) {
        this.currentCoin = currentCoin;
    }

    public String getCurrentIntegral() {
        return currentIntegral;
    }

    public void setCurrentIntegral(String currentIntegral) {
        this.currentIntegral = currentIntegral;
    }

    public String getCurrentMoney1() {
        return currentMoney1;
    }

    public void setCurrentMoney1(String currentMoney1) {
        this.currentMoney1 = currentMoney1;
    }

    public String getCurrentCoin1() {
        return currentCoin1;
    }

    public void setCurrentCoin1(String currentCoin1) {
        this.currentCoin1 = currentCoin1;
    }

    public String getCurrentIntegral1() {
        return currentIntegral1;
    }

    public void setCurrentIntegral1(String currentIntegral1) {
        this.currentIntegral1 = currentIntegral1;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(String visitedCount) {
        this.visitedCount = visitedCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getCommunityCount() {
        return communityCount;
    }

    public void setCommunityCount(String communityCount) {
        this.communityCount = communityCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * False when the response had no isFocus key.
     */
    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    /**
     * Raw text, not a boolean; see the field for how to test it.
     */
    public String getIsAuthCertificate() {
        return isAuthCertificate;
    }

    public void setIsAuthCertificate(String isAuthCertificate) {
        this.isAuthCertificate = isAuthCertificate;
    }

    public boolean isAuthSkill() {
        return isAuthSkill;
    }

    public void setAuthSkill(boolean isAuthSkill) {
        this.isAuthSkill = isAuthSkill;
    }

    /**
     * The accessors keep the field's spelling, which is what lets Room pair them with the column.
     */
    public int getMicSequece() {
        return micSequece;
    }

    public void setMicSequece(int micSequece) {
        this.micSequece = micSequece;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getVoiceAuthentication() {
        return voiceAuthentication;
    }

    public void setVoiceAuthentication(String voiceAuthentication) {
        this.voiceAuthentication = voiceAuthentication;
    }

    public String getImageAuthentication() {
        return imageAuthentication;
    }

    public void setImageAuthentication(String imageAuthentication) {
        this.imageAuthentication = imageAuthentication;
    }

    public String getVideoAuthentication() {
        return videoAuthentication;
    }

    public void setVideoAuthentication(String videoAuthentication) {
        this.videoAuthentication = videoAuthentication;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * An int rather than a boolean: test it with == 0 as the field comment describes, not as a
     * true/false flag.
     */
    public int getIsLiving() {
        return isLiving;
    }

    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillPriceDesc() {
        return skillPriceDesc;
    }

    public void setSkillPriceDesc(String skillPriceDesc) {
        this.skillPriceDesc = skillPriceDesc;
    }

    public String getSkillLabelDesc() {
        return skillLabelDesc;
    }

    public void setSkillLabelDesc(String skillLabelDesc) {
        this.skillLabelDesc = skillLabelDesc;
    }

    public String getIndustryLeafName() {
        return industryLeafName;
    }

    public void setIndustryLeafName(String industryLeafName) {
        this.industryLeafName = industryLeafName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMajorImage() {
        return majorImage;
    }

    public void setMajorImage(String majorImage) {
        this.majorImage = majorImage;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Returns the server's time text unparsed; formatting or sorting by time needs parsing first.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getThumbNum() {
        return thumbNum;
    }

    public void setThumbNum(String thumbNum) {
        this.thumbNum = thumbNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public String getBackUserId() {
        return backUserId;
    }

    public void setBackUserId(String backUserId) {
        this.backUserId = backUserId;
    }

    public String getBackUserName() {
        return backUserName;
    }

    public void setBackUserName(String backUserName) {
        this.backUserName = backUserName;
    }

    public String getBackUserImage() {
        return backUserImage;
    }

    public void setBackUserImage(String backUserImage) {
        this.backUserImage = backUserImage;
    }

    /**
     * False on every new object, including each one Gson creates from JSON without a "checked"
     * key.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Changing it on a row already saved alters the table only after the row is saved again.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
