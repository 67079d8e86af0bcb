/*
 * Paged room-list request shared by the live page and the multi-user chat page. The constructor
 * sets only the page number. type and roomType are set afterwards through their setters.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 直播页面和多人聊天室页面房间列表接口
 */
public class Request_LiveRoomList extends IRequestEntity {
    @RequestParam
    public int _current;
    @RequestParam
    public String type;
    /**
     * As a primitive int this is 0 unless setRoomType is called. type stays null until setType is
     * called.
     */
    @RequestParam
    public int roomType;
    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/pageData/");
    }

    public Request_LiveRoomList(int currentPage) {
        this._current = currentPage;


    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
