/*
 * Row in a ranking list, holding identity values (id, rewardUserId, two name fields, headPortrait,
 * roomId), rank and integral totals, reward totals and a member level. Every value except
 * memberLevel is a String, so sorting or summing them requires parsing by the caller. Accessors
 * are plain, with no defaulting or cross-field logic.
 */
package com.garmerio.android.entity.live;

public class Entity_Rank_User {
    private String id;
    private String nickName;
    /**
     * nicName and nickName are two distinct fields with separate accessors; neither falls back to
     * the other, so a caller must read whichever one was filled.
     */
    private String nicName;

    /**
     * monthIntegral is a String here, whereas Entity_FansGroupDetail keeps its monthIntegral as an
     * int.
     */
    private String monthIntegral;
    /**
     * rewardUserId is kept apart from id; the class never copies one into the other.
     */
    private String rewardUserId;
    private String headPortrait;
    private String roomId;
    private String totalIntegral;
    /**
     * rank is a String, so compare it after parsing; compared as text, "10" sorts before "9".
     */
    private String rank;
    /**
     * totalRewardGiftMoney is separate from the three totals below; nothing here keeps them
     * consistent.
     */
    private String totalRewardGiftMoney;
    private String totalRewardNnum;//收益数值 X币
    private String totalRewardGiftIntegral;//X积分
    private String totalRewardGiftCoin;//超进币

    /**
     * The only int field, holding 0 until setMemberLevel runs.
     */
    private int memberLevel;



    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTotalRewardNnum(String totalRewardNnum) {
        this.totalRewardNnum = totalRewardNnum;
    }

    public void setRewardUserId(String rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTotalRewardGiftMoney(String totalRewardGiftMoney) {
        this.totalRewardGiftMoney = totalRewardGiftMoney;
    }

    public String getNicName() {
        return nicName;
    }

    public String getTotalRewardNnum() {
        return totalRewardNnum;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTotalRewardGiftMoney() {
        return totalRewardGiftMoney;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getTotalRewardGiftCoin() {
        return totalRewardGiftCoin;
    }

    public void setTotalRewardGiftCoin(String totalRewardGiftCoin) {
        this.totalRewardGiftCoin = totalRewardGiftCoin;
    }

    public String getTotalRewardGiftIntegral() {
        return totalRewardGiftIntegral;
    }

    public void setTotalRewardGiftIntegral(String totalRewardGiftIntegral) {
        this.totalRewardGiftIntegral = totalRewardGiftIntegral;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonthIntegral() {
        return monthIntegral;
    }

    public void setMonthIntegral(String monthIntegral) {
        this.monthIntegral = monthIntegral;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
