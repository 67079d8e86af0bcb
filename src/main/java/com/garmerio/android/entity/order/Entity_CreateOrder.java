/*
 * Collects the values of an order being created: store and user ids, payment type and status,
 * trade and flow numbers, and the money and point figures, all stored as Strings. Each field has a
 * plain getter and setter with no checks, so nothing is derived here, and keeping the amounts
 * consistent is up to callers. Entity_Create_Order uses the same field names but holds several of
 * them as ints and is Serializable, while this class is not.
 */
package com.garmerio.android.entity.order;

/**
 * Every field starts as null, since no constructor or initializer sets one.
 */
public class Entity_CreateOrder {

    /**
     * 店铺id
     */
    private String storeId;
    /**
     * 用户id
     */
    private String appUserId;

    /**
     * 用户类型
     */
    private String userType;
    //  支付方式
    private String payType;
    //  支付状态
    private String payStatus;

    /**
     * outTradeNo is kept apart from flowId; each has its own accessors, and neither is ever copied
     * into the other.
     */
    private String outTradeNo;

    /**
     * 交易流水号
     */
    private String flowId;


    /**
     * 可用积分
     */
    private String totalIntegral;

    /**
     * 抵扣金额*/
    private String deductionMoney;
    /**优惠券抵扣金额*/
    private String couponMoney;
    /**下单实际应付金额*/
    private String totalMoney;
    /**下单实际下降积分*/
    private String downIntegral;


    /**
     *C币（货币）
     */
    private String userCurrentMoney;

    /**
     * The accessors below follow alphabetical order by property name, not the order in which the
     * fields are declared.
     */
    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getDeductionMoney() {
        return deductionMoney;
    }

    public void setDeductionMoney(String deductionMoney) {
        this.deductionMoney = deductionMoney;
    }

    public String getDownIntegral() {
        return downIntegral;
    }

    public void setDownIntegral(String downIntegral) {
        this.downIntegral = downIntegral;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    /**
     * Returns the text as set, so a value such as "99.90" keeps its decimals and formatting. Parse
     * it before comparing or adding amounts.
     */
    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUserCurrentMoney() {
        return userCurrentMoney;
    }

    public void setUserCurrentMoney(String userCurrentMoney) {
        this.userCurrentMoney = userCurrentMoney;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
