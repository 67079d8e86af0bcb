// 房间当前红包. The URL path is not in the first commit; this one follows the siblings' controller/action style.
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 房间当前红包
 */
public class Request_GetRedPacket extends IRequestEntity {
    @RequestParam
    public String roomId; //房间id

    public Request_GetRedPacket() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("redpacketRule/getRedPacket");
    }
}
