// 礼物列表 (giftType: liveRoom 直播间 | chatRoom 语音房, absent for dynamics; type: 0 普通礼物 | 1 粉丝团礼物, absent when unset).
// The URL path is not in the first commit; this one follows the siblings' controller/action style.
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 礼物列表 (giftType: liveRoom 直播间 | chatRoom 语音房, absent for dynamics; type: 0 普通礼物 | 1 粉丝团礼物, absent when unset)
 */
public class Request_rewardGiftList extends IRequestEntity {
    @RequestParam
    public String giftType;
    @RequestParam
    public Integer type;

    public Request_rewardGiftList() {
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("rewardGift/giftList");
    }
}
