/*
 * Paged request for a room's online user list. The constructor sets both the room id, held in the
 * field id, and the page number, so there are no setters.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 房间在线用户列表接口
 */
public class Request_LiveRoomOnlineList extends IRequestEntity {
    @RequestParam
    public String id;
    @RequestParam
    public int _current;
    public Request_LiveRoomOnlineList(String id,int current) {
        this.id = id;
        this._current = current;
    }
    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/userList");
    }

}
