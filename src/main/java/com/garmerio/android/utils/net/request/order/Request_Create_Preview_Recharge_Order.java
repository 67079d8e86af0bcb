/*
 * Asks pay/prepay to prepare payment for an existing order number through a chosen pay way.
 * tradeType is preset, and the other two fields come from the constructor.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 预支付
 */
public class Request_Create_Preview_Recharge_Order extends IRequestEntity {

    /**
     * Preset to "APP" for every instance; the constructor does not change it.
     */
    @RequestParam
    public String tradeType = "APP";   //支付类型
    @RequestParam
    public String outTradeNo;      //订单号
    @RequestParam
    public String payWay;          //支付方式


    public Request_Create_Preview_Recharge_Order(String outTradeNo, String payWay) {
        this.outTradeNo = outTradeNo;
        this.payWay = payWay;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("pay/prepay");
    }
}
