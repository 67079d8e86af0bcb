/*
 * Request for a money transfer to another user. receiverId and money are strings with no
 * constructor or setters, so callers assign the public fields directly.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 创建/recharges/transfer
 */

public class Request_CreateTransferMoney extends IRequestEntity {
    @RequestParam
    public String receiverId ;
    @RequestParam
    public String money ;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/recharges/transfer");
    }
}
