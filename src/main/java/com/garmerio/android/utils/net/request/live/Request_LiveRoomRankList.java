/*
 * Paged rank-list request for a room. The constructor fixes the room id, the ranking type and the
 * page, and getRequestUrl resolves the fixed rank-list path.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 直播页面房间排行榜（房主：1  日榜：1   周榜：2   月榜：3   魅力榜：1    总榜：2 ）
 */
public class Request_LiveRoomRankList extends IRequestEntity {
    @RequestParam
    public String id; //房间id
    /**
     * Codes follow the class note and overlap across board families, so 1 means either the daily
     * board or the owner board depending on the list.
     */
    @RequestParam
    public int type; //分周月总榜

    @RequestParam
    public int _current;

    public Request_LiveRoomRankList(String id, int type, int current) {
        this.id = id;
        this.type = type;
        this._current = current;
    }

//    日榜：1   周榜：2   月榜：3
//    类型 type 不传为总榜
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/rankList/");
    }

}
