// 修改房间标题/封面. The URL path is not in the first commit; this one follows the siblings' controller/action style.
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 修改房间标题/封面
 */
public class Request_EditVoiceRoomInfo extends IRequestEntity {
    /**
     * Identifies the room to edit; the constructor sets it, so each request carries a room id
     * unless a caller later changes it with the setter.
     */
    @RequestParam
    public String roomId; //房间id
    @RequestParam
    public String title; //标题
    @RequestParam
    public String liveImgUrl; //封面

    /**
     * Only the room id is required here; title and cover start null, so a caller sets one or both
     * with the setters before sending.
     */
    public Request_EditVoiceRoomInfo(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    @Override
    public String getRequestUrl() {
        // The path is built through INetUtil in the same controller/action form as the other
        // request entities.
        return INetUtil.getRequestUrl("liveRoom/editRoomInfo");
    }
}
