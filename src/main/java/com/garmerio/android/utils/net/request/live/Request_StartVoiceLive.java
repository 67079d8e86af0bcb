/*
 * Request for the room owner to open their mic. The room id given to the constructor is the only
 * parameter, and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 房主上麦
 */

public class Request_StartVoiceLive extends IRequestEntity {

    @RequestParam
    public String roomId ;
    public Request_StartVoiceLive(String roomId){
        this.roomId = roomId;
    }
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/openMic");
    }
}
