/*
 * Sends a follow request to userCenter/focusUser for the user given as outUserId.
 * FocusUtil.focusUserReq builds it after its guards pass.
 */
package com.garmerio.android.utils.net.request.mine.focusUser;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 指定用户关注
 */
public class Request_focusUser extends IRequestEntity {

    /**
     * outUserId       关注的对象的id
     */
    @RequestParam
    public String outUserId;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/focusUser");
    }

    /**
     * The target id is fixed here and has no setter.
     */
    public Request_focusUser(String outUserId) {
        this.outUserId = outUserId;
    }
}
