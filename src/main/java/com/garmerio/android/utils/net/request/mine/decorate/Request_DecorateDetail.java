/*
 * Asks decorateInfo/detail for a single decoration item, identified by decorateInfoId, which is
 * set through its setter rather than a constructor.
 */
package com.garmerio.android.utils.net.request.mine.decorate;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 详细
 */

public class Request_DecorateDetail extends IRequestEntity {

    /**
     * Null until setDecorateInfoId is called, because the class has only the implicit no-argument
     * constructor.
     */
    @RequestParam
    public String decorateInfoId;

    public String getDecorateInfoId() {
        return decorateInfoId;
    }

    public void setDecorateInfoId(String decorateInfoId) {
        this.decorateInfoId = decorateInfoId;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("decorateInfo/detail");
    }
}
