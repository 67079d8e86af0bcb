/*
 * Paged reward-list request: communityInfoId is sent when non-null, and _current is always sent as
 * an Integer.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_dynamicRewardList extends IRequestEntity {

    /**
     * 打赏列表
     * @param communityInfoId
     */
    public Request_dynamicRewardList(String communityInfoId, int _current) {
        this.communityInfoId = communityInfoId;
        this._current = _current;
    }
    @RequestParam
    public String communityInfoId;// 动态图文Id

    @RequestParam
    public int _current;

    @Override
    public String getRequestUrl() {
        // The trailing slash is kept, giving the root URL plus "/rewardGift/selectRewardList/".
        return INetUtil.getRequestUrl("rewardGift/selectRewardList/");
    }
}
