/*
 * Request to cancel a mic application in a room. roomId is given to the constructor, and micId is
 * set afterwards through setMicId or the public field. getRequestUrl resolves the fixed cancel
 * endpoint through INetUtil.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_CancelAddVoice extends IRequestEntity {
    @RequestParam
    public String roomId;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    @RequestParam
    public String micId;

    public Request_CancelAddVoice(String roomId){
        this.roomId = roomId;
    }
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/cancelmic");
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
