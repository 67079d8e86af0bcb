/*
 * Request for the details of one red packet rule. There is no constructor, so redpacketRuleId
 * starts null and must be set through setRedpacketRuleId or the public field before use.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 红包详情
 */

public class Request_RedPacketDetail extends IRequestEntity {

    @RequestParam
    public String redpacketRuleId ;


    public String getRedpacketRuleId() {
        return redpacketRuleId;
    }

    public void setRedpacketRuleId(String redpacketRuleId) {
        this.redpacketRuleId = redpacketRuleId;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/redpacketRule/detail");
    }
}
