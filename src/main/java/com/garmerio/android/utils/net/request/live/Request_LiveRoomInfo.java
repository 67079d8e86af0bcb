/*
 * Request for live room details. The room id given to the constructor is held in the field id, the
 * only parameter, and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 直播房间详情接口
 */
public class Request_LiveRoomInfo extends IRequestEntity {
    @RequestParam
    public String id;


    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/detail");
    }

    public Request_LiveRoomInfo(String id) {
        this.id = id;
    }

}
