/*
 * Requests orderInfo/orderDetail for one order, identified by the orderInfoId given to the
 * constructor.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 订单详情
 */
public class Request_orderDetail extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/orderDetail");
    }

    @RequestParam
    public String orderInfoId; // 订单id

    public Request_orderDetail(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
