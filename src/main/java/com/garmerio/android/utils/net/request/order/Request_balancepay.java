/*
 * Pays an existing order from the user's balance through pay/balancepay, using the order number
 * and the user's role, both fixed by the constructor.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 余额支付
 */
public class Request_balancepay extends IRequestEntity {

    @RequestParam
    public String outTradeNo;   //订单号
    @RequestParam
    public String userType;    //用户的角色


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("pay/balancepay");
    }

    /**
     * Both values are fixed here with no setters, so paying another order needs a new instance.
     */
    public Request_balancepay(String outTradeNo, String userType) {
        this.outTradeNo = outTradeNo;
        this.userType = userType;
    }
}
