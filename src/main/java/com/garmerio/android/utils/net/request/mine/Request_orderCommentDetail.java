/*
 * Fetches review details from orderInfo/orderComment for the order named by orderInfoId, which the
 * constructor sets.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 评论详情获取
 */
public class Request_orderCommentDetail extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/orderComment");
    }

    @RequestParam
    public String orderInfoId;

    public Request_orderCommentDetail(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }
}
