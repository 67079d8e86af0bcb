/*
 * OkGo callback base that reads the HTTP body as text, closes the response, and parses the text
 * into a BaseResponse with Gson.
 */
package com.garmerio.android.utils.net.response;

import android.text.TextUtils;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.garmerio.android.utils.gson.GsonUtil;

import okhttp3.Response;

public abstract class EntityCallBack extends AbsCallback<BaseResponse> {
  private   StringConvert convert=new StringConvert();
    @Override
    public BaseResponse convertResponse(Response response) throws Throwable {
        String str = convert.convertResponse(response);
        response.close();
        if (!TextUtils.isEmpty(str)) {
            return GsonUtil.getInstance().jsonToObj(str, BaseResponse.class);
        }
        // An empty or missing body gives null without a parse attempt.
        return null;
    }
}
