/*
 * Request to grab a red packet. It has no constructor, so redpacketId starts null and is set
 * through setRedpacketId or the public field before the request is used.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 *
 抽中红包
 * */

public class Request_VieRedPacket extends IRequestEntity {
    @RequestParam
    public String   redpacketId  ;

    public String getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/redpacketUserRecord/getRedpacket");
    }
}
