// 粉丝团 团战榜 (id: 房间id). The URL path is not in the first commit; this one follows the siblings' controller/action
// style.
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 粉丝团 团战榜 (id: 房间id)
 */
public class Request_FansGroupRankList extends IRequestEntity {
    @RequestParam
    public String id; //房间id

    public Request_FansGroupRankList(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("roomFansInfo/rankList");
    }
}
