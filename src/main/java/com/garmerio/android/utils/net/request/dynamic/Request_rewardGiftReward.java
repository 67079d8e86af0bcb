/*
 * Reward request: the constructor fills the post, user and gift ids. giftType starts null and is
 * sent only after setGiftType gives it a non-null value.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_rewardGiftReward extends IRequestEntity {


    public Request_rewardGiftReward(String communityInfoId, String userId, String giftId) {
        this.communityInfoId = communityInfoId;
        this.userId = userId;
        this.giftId = giftId;
    }

    @RequestParam
    public String communityInfoId;// 动态图文Id

    @RequestParam
    public String giftId;

    @RequestParam
    public String userId;

    /**
     * Null by default, so it is left out of the params unless set.
     */
    @RequestParam
    public String giftType;


    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("rewardGift/reward");
    }
}
