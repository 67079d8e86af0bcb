/*
 * Carries a withdrawal request to /userWithdraw/apply. Both @RequestParam fields come only from
 * the constructor and have no setters, so each amount needs its own instance.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 提現
 */
public class Request_withDraw extends IRequestEntity {
    @RequestParam
    public String moneyType;
    /**
     * The amount is kept as the caller's String and is never parsed or checked here.
     */
    @RequestParam
    public String money;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/userWithdraw/apply");
    }

    public Request_withDraw(String moneyType, String money) {
        this.moneyType = moneyType;
        this.money = money;
    }
}
