/*
 * Passes backUserId to /userBacklist/addBack. Request_delBlack uses the same field name with the
 * /userBacklist/delBack path.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 拉黑用户
 */
public class Request_addBlack extends IRequestEntity {
    @RequestParam
    public String backUserId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/userBacklist/addBack");
    }

    public Request_addBlack(String backUserId) {
        this.backUserId = backUserId;
    }
}
