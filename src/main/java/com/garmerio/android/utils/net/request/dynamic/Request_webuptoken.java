/*
 * Upload-token request with no annotated fields; its params hold only the token when logged in.
 */
package com.garmerio.android.utils.net.request.dynamic;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;

public class Request_webuptoken extends IRequestEntity {
    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("qiniu/webuptoken");
    }
}
