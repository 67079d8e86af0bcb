/*
 * Base class for request objects. Each subclass names its endpoint URL. initRequestparamAnnotation
 * copies the subclass's annotated public fields into one shared HttpParams through putParams, and
 * adds a token whenever the saved userId preference is non-empty. Call it before getParams,
 * because annotated values reach params only through putParams. Requests use the post type unless
 * getRequestType is overridden.
 */
package com.garmerio.android.utils.net.request.base;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.gson.GsonUtil;

import java.io.File;

/*
    使用指引：
    1.使用请参照Request_UserInfo类，新建请求参数类继承IRequestEntity即可
 */
public abstract class IRequestEntity {

    /**
     * Holds the parameters across calls. putParams recreates it if setParams stored null.
     */
    HttpParams params = new HttpParams();

    //默认请求方式为post
    public int getRequestType() {
        return INetUtil.RequestType_Post;
    }

    public abstract String getRequestUrl();

    //存入put参数，已登录时同时附带token
    public void putParams(String key, Object obj) {
        if (params == null) {
            params = new HttpParams();
        }
        // The token is added before the null check, so even a null value still adds the token for
        // a logged-in user.
        if (!TextUtils.isEmpty(SPUtils.getString("userId",""))) {
            params.put("token", UserInstance.getInstance().getToken());
        }
        if (obj == null) return;
        // Matches exact classes, so a subclass of File falls through to the JSON branch. For
        // example, Integer 5 is stored as a number, while a List is stored as the string from
        // GsonUtil.objToJson.
        Class c = obj.getClass();
        if (c == String.class) {
            String temp = (String) obj;
            params.put(key, temp);
            return;
        }
        if (c == Boolean.class) {
            Boolean temp = (Boolean) obj;
            params.put(key, temp);
            return;
        }
        if (c == Integer.class) {
            Integer temp = (Integer) obj;
            params.put(key, temp);
            return;
        }
        if (c == File.class) {
            File temp = (File) obj;
            params.put(key, temp);
            return;
        }
        if (c == Float.class) {
            Float temp = (Float) obj;
            params.put(key, temp);
            return;
        }
        if (c == Double.class) {
            Double temp = (Double) obj;
            params.put(key, temp);
            return;
        }
        if (c == Long.class) {
            Long temp = (Long) obj;
            params.put(key, temp);
            return;
        }
        if (c == Byte.class) {
            Byte temp = (Byte) obj;
            params.put(key, temp);
            return;
        }
        String temp = GsonUtil.getInstance().objToJson(obj, obj.getClass());
        params.put(key, temp);
    }

    //初始化注解参数
    public void initRequestparamAnnotation() {
        RequestAnnotationUtil.IRequestToParmes(this);
        // Adds the token again after the fields, so it is present even when every annotated field
        // is null.
        if (!TextUtils.isEmpty(SPUtils.getString("userId",""))) {
            params.put("token", UserInstance.getInstance().getToken());
        }
    }

    public HttpParams getParams() {
        return params;
    }

    public void setParams(HttpParams httpParams) {
        params = httpParams;
    }

}
