/*
 * Creates a recharge order at /recharges/save from a chosen recharge option id. The returned order
 * number is what the prepay and balance-pay requests then take as outTradeNo.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 创建充值订单
 */
public class Request_Create_Recharge_Order extends IRequestEntity {


    @RequestParam
    public String rechargeId;


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/recharges/save");
    }

    /**
     * rechargeId is the only parameter and has no setter.
     */
    public Request_Create_Recharge_Order(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}
