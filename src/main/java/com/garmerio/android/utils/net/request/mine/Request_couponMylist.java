/*
 * Lists coupons from coupon/mylist, filtered by couponProperty and selected by _current.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 用户优惠券列表
 */
public class Request_couponMylist extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("coupon/mylist");
    }
    @RequestParam
    public String couponProperty;//优惠券状态
    @RequestParam
    public int _current;//第几页

    /**
     * Both values are required here. No overload leaves couponProperty null.
     */
    public Request_couponMylist(String couponProperty, int _current) {
        this.couponProperty = couponProperty;
        this._current = _current;
    }
}
