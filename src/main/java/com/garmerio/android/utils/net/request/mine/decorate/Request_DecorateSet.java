/*
 * Sends a select request to userDecorateInfo/select for one of the user's decoration entries,
 * named by userDecorateInfoId.
 */
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 使用
 */
public class Request_DecorateSet extends IRequestEntity {
    /**
     * Null until the setter runs; it carries the user's own decoration record id, not a
     * decorateInfoId.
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
        return INetUtil.getRequestUrl("userDecorateInfo/select");
    }
}
