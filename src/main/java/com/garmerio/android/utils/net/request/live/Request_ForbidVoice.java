// 禁言/取消禁言 麦上用户 (status: 1 禁言 | 0 取消禁言). The URL path is not in the first commit; this one follows the siblings'
// controller/action style.
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 禁言/取消禁言 麦上用户 (status: 1 禁言 | 0 取消禁言)
 */
public class Request_ForbidVoice extends IRequestEntity {
    @RequestParam
    public String roomId; //房间id
    @RequestParam
    public String micId; //麦位id
    @RequestParam
    public String status; //1禁言 0取消

    public Request_ForbidVoice() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/forbidVoice");
    }
}
