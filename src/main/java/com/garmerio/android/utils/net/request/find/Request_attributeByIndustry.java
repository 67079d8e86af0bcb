/*
 * Request entity for the industry attribute-tag endpoint. getRequestUrl passes a fixed path to
 * INetUtil and returns its result.
 */
package com.garmerio.android.utils.net.request.find;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * @Description 属性标签
 */
public class Request_attributeByIndustry extends IRequestEntity {

    //请求地址
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("sysIndustry/attributeByIndustry");
    }

    @RequestParam
    public String  industryLeafId;

    /**
     * The leadId argument is stored as industryLeafId as given, with no check, so a null id stays
     * null.
     */
    public Request_attributeByIndustry(String leadId) {
        this.industryLeafId = leadId;
    }

}
