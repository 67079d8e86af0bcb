/*
 * Parameterless request for the fan-group recharge options list. It only resolves a fixed path
 * through INetUtil.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

public class Request_FansGroupRechargeOptions extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/roomFansDic/pageData");
    }
}
