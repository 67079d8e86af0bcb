/*
 * Sends a temporary order to orderInfo/tempOrder with the same fields and constructor as
 * Request_orderInfoFormalOrder, differing only in endpoint. This lets a caller preview an order
 * before placing the formal one.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 临时订单
 */
public class Request_orderInfoTempOrder extends IRequestEntity {

    @RequestParam
    public String num;
    @RequestParam
    public String message;
    @RequestParam
    public String userId;
    @RequestParam
    public String userSkillId;
    @RequestParam
    public String time;
    @RequestParam
    public String unit;
    /**
     * Optional coupon; null until setUserCouponId is called, so leaving it unset builds the order
     * without one.
     */
    @RequestParam
    public String userCouponId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/tempOrder");
    }

    /**
     * Arguments are in the same order as the formal-order constructor: num, message, userId,
     * userSkillId, time, unit. Keeping them aligned lets a caller pass identical values to both.
     */
    public Request_orderInfoTempOrder(String num, String message, String userId, String userSkillId, String time, String unit) {
        this.num = num;
        this.message = message;
        this.userId = userId;
        this.userSkillId = userSkillId;
        this.time = time;
        this.unit = unit;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
