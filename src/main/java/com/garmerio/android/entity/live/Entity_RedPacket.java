/*
 * State of one red packet in a live room: anchor and user names and portraits, amount, count and
 * threshold, timing, and the result of a grab attempt. Most fields are plain carriers, but status
 * drives three checks: "0" means inCountDown, "1" means inVie, "-1" means isExpired, and
 * setExpired writes "-1". isValid combines the remaining-seconds field with the countdown check.
 * Several values appear twice under different names, such as startTime and start_time, threshold
 * and redpacketThreshold, money and redpacketAmount, and the class keeps no link between them.
 */
package com.garmerio.android.entity.live;

import android.text.TextUtils;

/**
 * @des 红包信息
 */
public class Entity_RedPacket {
    /**
     * achieveCount is a String; nothing here compares it against redpacketCount.
     */
    private String achieveCount;
    private String userId;
    private String anchorNickName;//播主
    private String anchorHeadPortrait;
    private String userNickName;

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    private String userHeadPortrait;
    private String startTime;
    private String endTime;
    private String roomId;
    /**
     * Boxed Double, so it can be null, and unboxing a null value throws NullPointerException.
     */
    private Double redpacketAmount;
    /**
     * redpacketType is separate from type below; each has its own accessors.
     */
    private String redpacketType;
    private String redpacketCount;
    private String redpacketDesc;
    private String redpacketThreshold;

    public String getAnchorNickName() {
        return anchorNickName;
    }

    public void setAnchorNickName(String anchorNickName) {
        this.anchorNickName = anchorNickName;
    }

    public String getAnchorHeadPortrait() {
        return anchorHeadPortrait;
    }

    public void setAnchorHeadPortrait(String anchorHeadPortrait) {
        this.anchorHeadPortrait = anchorHeadPortrait;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getRedpacketAmount() {
        return redpacketAmount;
    }

    public void setRedpacketAmount(Double redpacketAmount) {
        this.redpacketAmount = redpacketAmount;
    }

    public String getRedpacketCount() {
        return redpacketCount;
    }

    public void setRedpacketCount(String redpacketCount) {
        this.redpacketCount = redpacketCount;
    }

    public String getAchieveCount() {
        return achieveCount;
    }

    public void setAchieveCount(String achieveCount) {
        this.achieveCount = achieveCount;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public String getRedpacketDesc() {
        return redpacketDesc;
    }

    public void setRedpacketDesc(String redpacketDesc) {
        this.redpacketDesc = redpacketDesc;
    }

    public String getRedpacketThreshold() {
        return redpacketThreshold;
    }

    public void setRedpacketThreshold(String redpacketThreshold) {
        this.redpacketThreshold = redpacketThreshold;
    }

    public String getRedpacketStatus() {
        return redpacketStatus;
    }

    public void setRedpacketStatus(String redpacketStatus) {
        this.redpacketStatus = redpacketStatus;
    }

    /**
     * redpacketStatus is not consulted by inCountDown, inVie or isExpired, which read only status.
     */
    private String redpacketStatus;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    /**
     * headPortrait is a third portrait field beside anchorHeadPortrait and userHeadPortrait, with
     * no fallback between them.
     */
    private String headPortrait;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status holds "0", "1" or "-1" for the checks below; any other value, or null, makes all
     * three return false.
     */
    private String status;

    public boolean isRecordSuccess() {
        return isRecordSuccess;
    }

    public void setRecordSuccess(boolean recordSuccess) {
        isRecordSuccess = recordSuccess;
    }

    /**
     * isRecordSuccess is stored apart from isRecord and success; no method here derives one from
     * another.
     */
    private boolean isRecordSuccess;

    /**
     * 倒计时
     */
    public final static int CountDownDuration = 1000 * 6;

    /**
     * 有效时常
     */
    public final static int ValidDuration = 1000 * 30;

    /**
     * Returns the long start_time, not the String startTime; this class provides no setter for it.
     */
    public long getStart_time() {
        return start_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private long start_time;
    /**
     * 红包id
     */
    private String id;
    /**
     * 剩余时间
     */
    private String second;

    /**
     * nickName sits beside anchorNickName and userNickName; each is set separately.
     */
    private String nickName;

    private String threshold;

    /**
     * money is a String, while redpacketAmount holds a Double.
     */
    private String money;

    /**
     * Parses second with Integer.parseInt, so second must be decimal digits; null or text like
     * "5s" throws NumberFormatException. Example: second "0" with status "1" gives true; second
     * "0" with status "0" gives false because the packet is still counting down; second "12" gives
     * false whatever the status.
     */
    public boolean isValid() {
        return Integer.parseInt(second) == 0 && !inCountDown();
    }

    /**
     * 倒计时
     */
    public boolean inCountDown() {
        // TextUtils.equals accepts null, so a null status returns false here rather than throwing.
        return TextUtils.equals("0", status);
    }

    public boolean inVie() {
        return TextUtils.equals("1", status);
    }


    /**
     * Returns true in every case, independent of any field.
     */
    public boolean isShowing() {
        return true;
    }

    /**
     * Writing "-1" makes isExpired true and both inCountDown and inVie false; isValid then depends
     * only on second.
     */
    public void setExpired() {
        setStatus("-1");
    }

    public boolean isExpired() {
        return TextUtils.equals("-1", status);
    }

    /**
     * 红包数量
     */
    private String count;

    /**
     * errorText and success are plain carriers; nothing in this class sets them from other fields.
     */
    private String errorText;

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    private boolean success;

    /**
     * 是否是微信抢红包
     */
    private String type;

    /**
     * 是否抢到红包
     */
    private boolean isRecord;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public boolean isRoomFans() {
        return isRoomFans;
    }

    public void setRoomFans(boolean roomFans) {
        isRoomFans = roomFans;
    }

    /**
     * isRoomFans is a plain flag, not linked to any status value.
     */
    private boolean isRoomFans;

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    /**
     * incomeMoney is a String separate from money and redpacketAmount.
     */
    private String incomeMoney;
}
