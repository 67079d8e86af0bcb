/*
 * Request for home data filtered by room type. The single parameter, roomType, is private, unlike
 * in the other requests here. It is set only through setRoomType and defaults to 0 as a primitive
 * int.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 按房间类型获取首页数据接口
 */
public class Request_LiveRoomType extends IRequestEntity {

    @RequestParam
    private int roomType;

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/liveRoom/indexdata");
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
