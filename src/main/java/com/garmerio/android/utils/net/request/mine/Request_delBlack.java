/*
 * Counterpart of Request_addBlack that sends the same backUserId field to /userBacklist/delBack
 * instead of the add path.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 取消拉黑
 */
public class Request_delBlack extends IRequestEntity {
    @RequestParam
    public String backUserId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/userBacklist/delBack");
    }

    public Request_delBlack(String backUserId) {
        this.backUserId = backUserId;
    }
}
