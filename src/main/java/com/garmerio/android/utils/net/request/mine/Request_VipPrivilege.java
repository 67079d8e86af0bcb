// 会员特权列表 (type: money | integral | coin). The URL path is not in the first commit; this one follows the siblings'
// controller/action style.
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 会员特权列表 (type: money | integral | coin)
 */
public class Request_VipPrivilege extends IRequestEntity {
    @RequestParam
    public String type;

    public Request_VipPrivilege(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/vipPrivilege");
    }
}
