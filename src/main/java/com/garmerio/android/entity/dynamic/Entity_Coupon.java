/*
 * Models a coupon with its amounts, usage limits, validity window, status and owner, plus a title
 * and a selection flag. Only title and isSelect have setters; every other field has a getter
 * alone, so outside code can read those fields but not change them.
 */
package com.garmerio.android.entity.dynamic;

/**
 * 功能描述：优惠券实体
 */
public class Entity_Coupon {
    private String couponNum;
    private String couponName;
    private String city;
    private String userPhone;
    private String remark;
    /**
     * couponId is an int while id is a String; they are separate fields and nothing here ties one
     * to the other.
     */
    private int couponId;
    private String type;
    private String storeIds;
    private String updateTime;
    private String couponType;
    /**
     * couponStatus is an int code, read through getCouponStatus; this class defines no meaning for
     * its values.
     */
    private int couponStatus;
    private String couponDesc;
    private String id;
    private String limitUseValue;
    private String couponProperty;
    private String limitUseType;
    private String createTime;
    private String merchandiseIds;
    /**
     * The validity bounds are plain strings, so any comparison with the current time needs parsing
     * elsewhere.
     */
    private String effectiveEndTime;
    private String createDay;
    private int userId;
    private String couponIcon;
    /**
     * isDelete is an int, not a boolean, so callers compare it with a number.
     */
    private int isDelete;
    private String effectiveStartTime;
    /**
     * couponMoney and fullMoney are strings, so any arithmetic on them needs parsing first.
     */
    private String couponMoney;
    private String fullMoney;

    private String title;
    /**
     * Starts false in each new instance and changes only through setSelect; it has no link to
     * couponStatus.
     */
    private boolean isSelect;

    /**
     * Builds a coupon that carries only a title; every other field stays at its default of null,
     * zero or false.
     */
    public Entity_Coupon(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves all fields at their defaults, including a null title; the title constructor does not
     * call this one.
     */
    public Entity_Coupon() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCity() {
        return city;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getRemark() {
        return remark;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getType() {
        return type;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCouponType() {
        return couponType;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getId() {
        return id;
    }

    public String getLimitUseValue() {
        return limitUseValue;
    }

    public String getCouponProperty() {
        return couponProperty;
    }

    public String getLimitUseType() {
        return limitUseType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMerchandiseIds() {
        return merchandiseIds;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public String getCreateDay() {
        return createDay;
    }

    public int getUserId() {
        return userId;
    }

    public String getCouponIcon() {
        return couponIcon;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getFullMoney() {
        return fullMoney;
    }
}
