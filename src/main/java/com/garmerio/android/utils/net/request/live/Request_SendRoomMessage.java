// 发送直播间消息: roomId + message text, or roomId + rewardSerid to close a gift combo. The URL path is not in the first
// commit; this one follows the siblings' controller/action style.
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 发送直播间消息: roomId + message text, or roomId + rewardSerid to close a gift combo
 */
public class Request_SendRoomMessage extends IRequestEntity {
    @RequestParam
    public String roomId; //房间id
    @RequestParam
    public String message; //消息内容
    @RequestParam
    public String rewardSerid; //连击礼物流水号

    public Request_SendRoomMessage() {
    }

    public Request_SendRoomMessage(String roomId, String message) {
        this.roomId = roomId;
        this.message = message;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRewardSerid() {
        return rewardSerid;
    }

    public void setRewardSerid(String rewardSerid) {
        this.rewardSerid = rewardSerid;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/sendMessage");
    }
}
