// 背包礼物列表 (giftType: liveRoom | chatRoom). The URL path is not in the first commit; this one follows the siblings'
// controller/action style.
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 背包礼物列表 (giftType: liveRoom | chatRoom)
 */
public class Request_rewardGiftBag extends IRequestEntity {
    @RequestParam
    public String giftType;

    public Request_rewardGiftBag() {
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("rewardGift/giftBag");
    }
}
