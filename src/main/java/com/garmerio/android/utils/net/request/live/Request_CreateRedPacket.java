/*
 * Request that creates a red packet rule in a room. It has no constructor, so every parameter
 * starts null and is assigned through the public fields before use. All of them are strings,
 * including amounts, counts and times.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 创建红包接口
 */

public class Request_CreateRedPacket extends IRequestEntity {
    @RequestParam
    public String redpacketDesc ;
    @RequestParam
    public String startTime ;
    @RequestParam
    public String roomId ;
    @RequestParam
    public String endTime ;
    @RequestParam
    public String redpacketAmount ;
    @RequestParam
    public String userId ;
    @RequestParam
    public String redpacketCount ;
    @RequestParam
    public String redpacketThreshold ; //门槛充值
    @RequestParam
    public String redpacketType ; //1为游乐币类型，2为钻石类型
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("redpacketRule/create");
    }
}
