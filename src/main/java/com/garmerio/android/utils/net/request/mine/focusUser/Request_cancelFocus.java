/*
 * Sends an unfollow request to userCenter/cancelFocus for the user given as outUserId.
 * FocusUtil.cancelFocusReq builds it after its guards pass.
 */
package com.garmerio.android.utils.net.request.mine.focusUser;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 取消关注
 */
public class Request_cancelFocus extends IRequestEntity {

    /**
     * outUserId       关注的对象的id
     */
    @RequestParam
    public String outUserId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/cancelFocus");
    }

    /**
     * The target id is fixed here and has no setter.
     */
    public Request_cancelFocus(String outUserId) {
        this.outUserId = outUserId;
    }
}
