/*
 * Requests the coupons offered for an order from orderInfo/couponList. The price, the provider's
 * userId and userSkillId, and the isUseAble filter are all fixed by the constructor.
 */
package com.garmerio.android.utils.net.request.order;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 下单优惠券列表
 */
public class Request_orderInfoCouponList extends IRequestEntity {
    @RequestParam
    public String isUseAble;
    @RequestParam
    public String price;
    @RequestParam
    public String userId;
    @RequestParam
    public String userSkillId;


    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/couponList");
    }

    /**
     * All four values are passed as Strings unchanged, so price and isUseAble keep whatever text
     * format the caller gives.
     */
    public Request_orderInfoCouponList(String isUseAble, String price, String userId, String userSkillId) {
        this.isUseAble = isUseAble;
        this.price = price;
        this.userId = userId;
        this.userSkillId = userSkillId;
    }
}
