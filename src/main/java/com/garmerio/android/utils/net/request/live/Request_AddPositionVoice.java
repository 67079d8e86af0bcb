/*
 * Request to take a specific mic slot in a room. roomId comes from the constructor, while micId
 * and micSequece are set afterwards through the setters or the public fields.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 占用某个位置的麦位
 * 房间id  micId 麦位id  micsequece 描述：  填写麦位顺序 1 号 2号  不是 0 1
 */
public class Request_AddPositionVoice extends IRequestEntity {
    @RequestParam
    public String roomId;
    @RequestParam
    public String micId;
    /**
     * Slots are numbered from 1 per the class note, so this must be set before the request is
     * used. If never set, the primitive int stays 0, which the note excludes.
     */
    @RequestParam
    public int micSequece;

    public Request_AddPositionVoice(String roomId){
        this.roomId = roomId;
    }
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/domic");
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

    public int getMicSequece() {
        return micSequece;
    }

    public void setMicSequece(int micSequece) {
        this.micSequece = micSequece;
    }
}
