/*
 * Has no annotated fields, so the request consists only of the userCenter/delBrowse path and
 * nothing in it identifies a single record.
 */
package com.garmerio.android.utils.net.request.mine;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

/**
 * 删除所有浏览记录
 */
public class Request_deleteBrowseHistory extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("userCenter/delBrowse");
    }
}
