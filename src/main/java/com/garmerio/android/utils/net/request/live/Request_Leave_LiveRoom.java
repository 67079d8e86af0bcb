/*
 * Request to exit a room. The room id passed to the constructor is the only parameter, and the
 * endpoint path is fixed with a trailing slash.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 退出房间接口
 */
public class Request_Leave_LiveRoom extends IRequestEntity {
    @RequestParam
    public String roomId;

    public Request_Leave_LiveRoom(String id) {
        this.roomId = id;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/getOut/");
    }
}
