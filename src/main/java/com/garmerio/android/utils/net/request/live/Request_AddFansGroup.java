/*
 * Request that places a fan-group recharge order for a room. There is no constructor taking the
 * values, so the caller sets roomId and dicId through the setters or the public fields.
 * getRequestUrl then resolves the fixed order endpoint through INetUtil.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 房间内给粉丝团充值房间推荐
 */
public class Request_AddFansGroup extends IRequestEntity {

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("roomFansOrder/formalOrder");
    }

    //房间id
    @RequestParam
    public String roomId;
    //粉丝团充值金额id
    @RequestParam
    public String dicId;

    public String getDicId() {
        return dicId;
    }

    public void setDicId(String dicId) {
        this.dicId = dicId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


}
