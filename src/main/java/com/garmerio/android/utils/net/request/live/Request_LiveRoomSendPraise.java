/*
 * Request that sends a like in a live room. The room id passed to the constructor is its only
 * parameter, and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 直播页面点赞
 */
public class Request_LiveRoomSendPraise extends IRequestEntity {
    @RequestParam
    public String roomId;


    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/sendPraise");
    }

    public Request_LiveRoomSendPraise(String id) {
        this.roomId = id;
    }
}
