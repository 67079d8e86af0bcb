// A payment method offered for recharging.
package com.garmerio.android.entity.order;

/**
 * 支付方式: payCode is sent when creating the payment.
 */
public class Entity_PayType_Option {

    private String id;
    private String payCode;
    private String payName;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayName() {
        return payName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
