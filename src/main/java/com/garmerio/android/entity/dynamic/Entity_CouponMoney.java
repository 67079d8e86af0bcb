/*
 * Carries two money amounts as strings, a temporary pay amount and a total price, each with a
 * getter and a setter and no format check.
 */
package com.garmerio.android.entity.dynamic;

/**
 * 功能描述：优惠后金额模型
 */
public class Entity_CouponMoney {

    private String tempPayMoney;
    private String totalPrice;

    public String getTempPayMoney() {
        return tempPayMoney;
    }

    public void setTempPayMoney(String tempPayMoney) {
        this.tempPayMoney = tempPayMoney;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
