/*
 * Refuses a refund by sending orderInfoId to orderInfo/refuseRefund. This is the counterpart of
 * the acceptApplyRefund path used by Request_AgreeRefundOrder.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 拒绝退款接口
 */
public class Request_rejectRefundOrder extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/refuseRefund");
    }

    @RequestParam
    public String orderInfoId;

    public Request_rejectRefundOrder(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
