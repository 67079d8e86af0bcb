/*
 * Cancels an order by sending its ID to orderInfo/cancelOrder. Its single annotated field is set
 * in the constructor.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 取消订单接口
 */
public class Request_cancelOrder extends IRequestEntity {

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/cancelOrder");
    }

    @RequestParam
    public String orderInfoId;

    public Request_cancelOrder(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
