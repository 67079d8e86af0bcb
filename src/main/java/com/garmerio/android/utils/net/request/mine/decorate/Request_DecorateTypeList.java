// 频道下装扮列表 (type: 装扮类型). The URL path is not in the first commit; this one follows the siblings' controller/action
// style.
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 频道下装扮列表 (type: 装扮类型)
 */
public class Request_DecorateTypeList extends IRequestEntity {
    @RequestParam
    public String type;

    public Request_DecorateTypeList() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("decorateInfo/typeList");
    }
}
