/*
 * Targets user/applyauth with a single realName field that the constructor sets.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 实名认证申请
 */
public class Request_balance extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("user/applyauth");
    }

    @RequestParam
    public String realName;

    public Request_balance(String realName) {
        this.realName = realName;
    }
}
