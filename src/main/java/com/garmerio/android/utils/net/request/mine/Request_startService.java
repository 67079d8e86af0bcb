/*
 * Sends orderInfoId to orderInfo/startOrder. The ID comes from the constructor, and the class has
 * no other annotated field.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 开始服务接口
 */
public class Request_startService extends IRequestEntity {

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/startOrder");
    }

    @RequestParam
    public String orderInfoId;//订单id

    public Request_startService(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
