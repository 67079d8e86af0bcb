/*
 * Requests /decotateClassInfo/pageData with no parameters; the path string is passed exactly as
 * written.
 */
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

/**
 * 类型
 */

public class Request_DecorateTypes extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("/decotateClassInfo/pageData");
    }
}
