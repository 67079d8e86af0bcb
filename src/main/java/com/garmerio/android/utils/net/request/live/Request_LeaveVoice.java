/*
 * Request to leave a mic in a room. roomId comes from the constructor, and micId is assigned later
 * through setMicId or the public field. getRequestUrl resolves the fixed leave-mic endpoint
 * through INetUtil.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 下麦|userId	String	N	用户id
 *roomId	String	Y	房间id
 */
public class Request_LeaveVoice extends IRequestEntity {

    @RequestParam
    public String roomId;
    /**
     * This stays null unless it is set after construction.
     */
    @RequestParam
    public String micId;

    public Request_LeaveVoice(String roomId) {
        this.roomId = roomId;
    }

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/outmic");
    }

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
