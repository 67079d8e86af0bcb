/*
 * Calls orderInfo/orderList. Only _current comes from the constructor, and orderStatus and
 * userType stay null unless assigned.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 订单列表
 */
public class Request_orderList extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("orderInfo/orderList");
    }

    /**
     * ---------------可选参数---------------
     */

    @RequestParam
    public String orderStatus;// 订单状态 可选参数（tab查询） （ 1：待付款 2：进行中 3：已完成 4：已取消 5：待收货）
    @RequestParam
    public String userType;// 传2时为 接单列表
    @RequestParam
    public int _current;

    /**
     * _current is required by the only constructor. A filter such as orderStatus "3" has to be set
     * on the field afterwards.
     */
    public Request_orderList(int _current) {
        this._current = _current;
    }
}
