/*
 * Reward entry with display data (name, imgUrl, rewardDynamicImage), money values as Strings and
 * an ordering number rewardSerSort. Every member is a plain getter or setter, so values pass
 * through unchanged.
 */
package com.garmerio.android.entity.live;

/**
 * 打赏实体类
 */
public class Entity_Reward {
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSerialVersionUID(String serialVersionUID) {
        this.serialVersionUID = serialVersionUID;
    }

    public void setRewardDynamicImage(String rewardDynamicImage) {
        this.rewardDynamicImage = rewardDynamicImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setRewardGiftMoney(String rewardGiftMoney) {
        this.rewardGiftMoney = rewardGiftMoney;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRewardDynamicImage() {
        return rewardDynamicImage;
    }

    public String getName() {
        return name;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public String getRewardGiftMoney() {
        return rewardGiftMoney;
    }

    public String getRewardSerid() {
        return rewardSerid;
    }

    public void setRewardSerid(String rewardSerid) {
        this.rewardSerid = rewardSerid;
    }

    public int getRewardSerSort() {
        return rewardSerSort;
    }

    public void setRewardSerSort(int rewardSerSort) {
        this.rewardSerSort = rewardSerSort;
    }

    /**
     * An ordinary String instance field with accessors; the class does not implement Serializable,
     * and Java serialization does not use it as a version id.
     */
    private   String serialVersionUID;
    private   String rewardDynamicImage;
    private   String name;
    /**
     * currentMoney and rewardGiftMoney are Strings; arithmetic on them needs parsing first.
     */
    private   String currentMoney;
    private   String rewardGiftMoney;//奖励积分
    private String rewardSerid;
    /**
     * An int, so it defaults to 0 and sorts numerically, unlike the String money fields.
     */
    private int rewardSerSort ;//金额序列
    private   String imgUrl;


}
