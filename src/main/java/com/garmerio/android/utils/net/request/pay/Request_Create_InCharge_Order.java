/*
 * Request entity for creating a recharge order. Its rechargeId field is marked as a request
 * parameter, and the URL is built from the recharges/save path.
 */
package com.garmerio.android.utils.net.request.pay;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * description ：创建充值订单
 */
public class Request_Create_InCharge_Order extends IRequestEntity {


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("recharges/save");
    }

    /**
     * 充值规则ID
     */
    @RequestParam
    public String rechargeId;

    /**
     * The id is stored as given. Nothing checks it for null or empty.
     */
    public Request_Create_InCharge_Order(String rechargeId){

        this.rechargeId = rechargeId;

    }


    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

}
