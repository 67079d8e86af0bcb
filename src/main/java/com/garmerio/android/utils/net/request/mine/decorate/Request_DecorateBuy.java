// 购买装扮 (id: 装扮id). The URL path is not in the first commit; this one follows the siblings' controller/action
// style.
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 购买装扮 (id: 装扮id)
 */
public class Request_DecorateBuy extends IRequestEntity {
    @RequestParam
    public String id;

    public Request_DecorateBuy() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userDecorateInfo/buy");
    }
}
