/*
 * Ends an order by sending orderInfoId to orderInfo/endOrder. The ID is set in the constructor, or
 * later through the public field.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 结束订单
 */
public class Request_endOrder extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/endOrder");
    }

    @RequestParam
    public String orderInfoId;

    public Request_endOrder(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
