/*
 * Submits an order review to orderInfo/commentOrder. The constructor takes only the order ID and
 * rank, so isAnonym, labelDesc and content must be assigned afterwards.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 评价订单接口
 */
public class Request_commentOrder extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/commentOrder");
    }

    @RequestParam
    public String orderInfoId; // 订单id
    @RequestParam
    public String isAnonym;  //  1或2
    @RequestParam
    public String labelDesc;
    @RequestParam
    public String content;
    @RequestParam
    public String rank;// 评分 1-5星

    /**
     * rank is a String, for example "5", and this class does no check against the 1 to 5 range.
     */
    public Request_commentOrder(String orderInfoId, String rank) {
        this.orderInfoId = orderInfoId;
        this.rank = rank;
    }
}
