package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 上管下麦接口|userId	string	Y	用户id
 * roomId	string	Y	房间id	*/

public class Request_RemoveVoice extends IRequestEntity {
    /*roomId	string	Y	房间id
userId	String	Y	用户id
micId	String	Y	麦位id ، 新增字段statue	string	N
1或空不传：上麦中 ， 2 下麦中*/ public Request_RemoveVoice(String roomId) {
        // Only roomId is set here, and micId stays null until setMicId.
        this.roomId = roomId;
    }
    @Override
    public String getRequestUrl() {
        // This uses the same path and the same two fields as Request_LeaveVoice.
        return INetUtil.getRequestUrl("liveRoom/outmic");
    }

    @RequestParam
    public String roomId;
    @RequestParam
    public String micId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMicId() {
        return micId;
    }

    public void setMicId(String micId) {
        this.micId = micId;
    }
}
