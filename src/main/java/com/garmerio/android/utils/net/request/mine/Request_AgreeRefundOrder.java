/*
 * Sends an order ID to orderInfo/acceptApplyRefund. Request_rejectRefundOrder has the same single
 * field but uses the orderInfo/refuseRefund path.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 同意退款
 */
public class Request_AgreeRefundOrder extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/acceptApplyRefund");
    }

    @RequestParam
    public String orderInfoId;//订单id

    public Request_AgreeRefundOrder(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
