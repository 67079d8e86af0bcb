/*
 * Request for the details of a multi-user chat room. Its only parameter is the room id passed to
 * the constructor, held in the field named id, and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 多人聊天室房间详情接口
 */
public class Request_ChatRoomInfo extends IRequestEntity {
    @RequestParam
    public String id;


    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/detail1");
    }

    public Request_ChatRoomInfo(String id) {
        this.id = id;
    }

}
