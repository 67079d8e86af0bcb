/*
 * Request to apply for a mic in a room. Its only parameter is roomId, set once by the constructor,
 * and the endpoint path is fixed.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_AddVoice extends IRequestEntity {

    @RequestParam
    public String roomId;

    public Request_AddVoice(String roomId){
        this.roomId = roomId;
    }
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/applymic");
    }

}
