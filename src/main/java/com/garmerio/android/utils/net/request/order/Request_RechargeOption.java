/*
 * Requests the list of recharge options from /recharges/getList, filtered by recharge type and
 * money type set through setters, with type preset.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 充值选项列表
 */
public class Request_RechargeOption extends IRequestEntity {

    @RequestParam
    public String rechargeType;
    @RequestParam
    public String moneyType;
    /**
     * Preset to "android" for every instance and has no setter, so every instance sends the same
     * platform value.
     */
    @RequestParam
    public String type = "android";


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/recharges/getList");
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
