/*
 * Request for a room's fan-group details. The room id given to the constructor is held in the
 * field id, the single request parameter, and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_FansGroupDetail extends IRequestEntity {
    //房间id
    @RequestParam
    public String id;


    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("roomFansInfo/roomFansDetail");
    }

    public Request_FansGroupDetail(String id) {
        this.id = id;
    }

}
