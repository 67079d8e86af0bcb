// The WeChat Pay parameters the server returns for an order.
package com.garmerio.android.entity.pay;

/**
 * 微信支付参数 (for PayReq)
 */
public class WxPayEntity {

    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

}
