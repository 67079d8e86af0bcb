/*
 * Sends orderInfoId to orderInfo/receiveOrder, with the single field filled in by the constructor.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 接单接口
 */
public class Request_receiveOrder extends IRequestEntity {

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/receiveOrder");
    }

    @RequestParam
    public String orderInfoId;//订单id

    public Request_receiveOrder(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
