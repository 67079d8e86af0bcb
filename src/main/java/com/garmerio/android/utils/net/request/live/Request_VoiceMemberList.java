/*
 * Request for the list of users currently on mic in a room. The constructor sets roomId, which can
 * later be replaced through setRoomId, and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 房间占用成员
 * roomId	String	Y	房间id
 */
public class Request_VoiceMemberList extends IRequestEntity {

    @RequestParam
    public String roomId;

    public Request_VoiceMemberList(String id) {
        this.roomId = id;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/micUserList");
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
