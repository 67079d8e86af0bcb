/*
 * Sends a cancel request to /userDecorateInfo/cancel for the decoration entry named by
 * userDecorateInfoId, the counterpart of Request_DecorateSet.
 */
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 取消使用
 */

public class Request_DecorateUnSet extends IRequestEntity {
    /**
     * Null until setUserDecorateInfoId is called; it takes the same kind of id as the select
     * request.
     */
    @RequestParam
    public String userDecorateInfoId;

    public String getUserDecorateInfoId() {
        return userDecorateInfoId;
    }

    public void setUserDecorateInfoId(String userDecorateInfoId) {
        this.userDecorateInfoId = userDecorateInfoId;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/userDecorateInfo/cancel");
    }
}
