/*
 * Holds an order's values in Serializable form with mixed types: downIntegral, deductionMoney,
 * storeId, couponMoney, totalIntegral and userCurrentMoney are ints, while totalMoney, payType,
 * outTradeNo, userType, appUserId, flowId and payStatus are Strings. Each field has a plain setter
 * and getter with no checks or conversions.
 */
package com.garmerio.android.entity.order;

import java.io.Serializable;

/**
 * Unset int fields read as 0 and unset String fields as null, so for the int fields a zero amount
 * and a missing one look the same.
 */
public class Entity_Create_Order implements Serializable {

    private int downIntegral;
    /**
     * deductionMoney and couponMoney hold whole numbers only. An amount like 12.5 cannot be stored
     * in them, whereas totalMoney, being a String, can keep "12.5" exactly.
     */
    private int deductionMoney;
    private String totalMoney;
    /**
     * storeId is an int here but a String in Entity_CreateOrder, so moving a value between the two
     * needs an explicit conversion.
     */
    private int storeId;
    private String payType;
    private int couponMoney;
    private String outTradeNo;
    private String userType;
    private String appUserId;
    private String flowId;
    private String payStatus;
    /**
     * Each int field holds values from -2147483648 to 2147483647, and no setter rejects negative
     * values.
     */
    private int totalIntegral;
    private int userCurrentMoney;


    public void setDownIntegral(int downIntegral) {
        this.downIntegral = downIntegral;
    }

    public void setDeductionMoney(int deductionMoney) {
        this.deductionMoney = deductionMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setCouponMoney(int couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUserCurrentMoney(int userCurrentMoney) {
        this.userCurrentMoney = userCurrentMoney;
    }


    public int getDownIntegral() {
        return downIntegral;
    }

    public int getDeductionMoney() {
        return deductionMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getPayType() {
        return payType;
    }

    public int getCouponMoney() {
        return couponMoney;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getUserType() {
        return userType;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public int getUserCurrentMoney() {
        return userCurrentMoney;
    }
}
