/*
 * Requests userCenter/myInfo for the user given by outUserId, along with a type string and an int
 * _current.
 */
package com.garmerio.android.utils.net.request.login;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 获取用户信息
 */
public class Request_myInfo extends IRequestEntity {
    @RequestParam
    public String outUserId;
    @RequestParam
    public String type;
    @RequestParam
    public int _current;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/myInfo");
    }

    public Request_myInfo(String outUserId, String type, int _current) {
        this.outUserId = outUserId;
        this.type = type;
        this._current = _current;
    }

    /**
     * The two-argument form leaves _current at the int default 0. In the three-argument form the
     * caller chooses the value.
     */
    public Request_myInfo(String outUserId, String type) {
        this.outUserId = outUserId;
        this.type = type;
    }
}
