/*
 * Parameterless request for the skill category list. It has no RequestParam fields and only
 * resolves a fixed endpoint path through INetUtil.
 */
package com.garmerio.android.utils.net.request.find;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

/**
 * @Description 发现页面技能类别
 */
public class Request_sysIndustryList extends IRequestEntity {

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("sysIndustry/list");
    }

}
