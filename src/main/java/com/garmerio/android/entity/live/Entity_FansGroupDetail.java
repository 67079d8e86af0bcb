/*
 * Data holder for a fan-group detail view: level and integral figures, roomUserName and
 * roomUserHeadPortrait, a membership flag, and two lists of Entity_Recharge_Option and
 * Entity_Privilege items. Every field is read and written only through plain getters and setters,
 * so nothing is validated or derived here. Numeric-looking values are split between int fields and
 * String fields, and callers must parse the String ones themselves before any arithmetic.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.entity.order.Entity_Recharge_Option;

import java.util.List;

public class Entity_FansGroupDetail {
    private int level;
    /**
     * Kept as a String, unlike level and num, so any counting or comparison on it needs parsing by
     * the caller.
     */
    private String achieveCount;
    /**
     * levelMaxIntegral and userTotalIntegral are Strings while monthIntegral is an int; comparing
     * them means converting one side first.
     */
    private String levelMaxIntegral;
    private String userTotalIntegral;
    private String userValidityTime;
    private String roomUserHeadPortrait;
    private int monthIntegral;
    private String roomUserName;
    /**
     * num and rank are ints and hold 0 until their setters run.
     */
    private   int num;
    private   int rank;
    /**
     * Its accessors are isRoomFans and setRoomFans; the setter drops the is prefix.
     */
    private   boolean isRoomFans;
    private List<Entity_Recharge_Option> roomFansDicList;
    /**
     * The field name starts with a capital R while its accessors use roomFansPrivilegeList; the
     * setter can assign without this. because the two names differ in case.
     */
    private List<Entity_Privilege> RoomFansPrivilegeList;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAchieveCount() {
        return achieveCount;
    }

    public void setAchieveCount(String achieveCount) {
        this.achieveCount = achieveCount;
    }

    public String getLevelMaxIntegral() {
        return levelMaxIntegral;
    }

    public void setLevelMaxIntegral(String levelMaxIntegral) {
        this.levelMaxIntegral = levelMaxIntegral;
    }

    public String getUserTotalIntegral() {
        return userTotalIntegral;
    }

    public void setUserTotalIntegral(String userTotalIntegral) {
        this.userTotalIntegral = userTotalIntegral;
    }

    public String getUserValidityTime() {
        return userValidityTime;
    }

    public void setUserValidityTime(String userValidityTime) {
        this.userValidityTime = userValidityTime;
    }

    public String getRoomUserHeadPortrait() {
        return roomUserHeadPortrait;
    }

    public void setRoomUserHeadPortrait(String roomUserHeadPortrait) {
        this.roomUserHeadPortrait = roomUserHeadPortrait;
    }

    public int getMonthIntegral() {
        return monthIntegral;
    }

    public void setMonthIntegral(int monthIntegral) {
        this.monthIntegral = monthIntegral;
    }

    public String getRoomUserName() {
        return roomUserName;
    }

    public void setRoomUserName(String roomUserName) {
        this.roomUserName = roomUserName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isRoomFans() {
        return isRoomFans;
    }

    public void setRoomFans(boolean roomFans) {
        isRoomFans = roomFans;
    }

    public List<Entity_Recharge_Option> getRoomFansDicList() {
        return roomFansDicList;
    }

    public void setRoomFansDicList(List<Entity_Recharge_Option> roomFansDicList) {
        this.roomFansDicList = roomFansDicList;
    }

    public List<Entity_Privilege> getRoomFansPrivilegeList() {
        return RoomFansPrivilegeList;
    }

    public void setRoomFansPrivilegeList(List<Entity_Privilege> roomFansPrivilegeList) {
        RoomFansPrivilegeList = roomFansPrivilegeList;
    }
}
