// An OkGo callback of RequestUtil.post that parses the response body with Gson into the type argument of the
// subclass, e.g. object : JsonCallBack<Rsp<Entity_OrderSkill>>().
package com.garmerio.android.common.net;

import android.text.TextUtils;

import com.garmerio.android.utils.gson.GsonUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallBack<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        return parse(response, getClass(), JsonCallBack.class);
    }

    /**
     * Reads the body and converts it to the type argument that subclassOf gives to base. An empty
     * body gives null.
     */
    static <T> T parse(Response response, Class<?> subclassOf, Class<?> base) throws Throwable {
        String json = new StringConvert().convertResponse(response);
        response.close();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.getInstance().jsonToObj(json, typeArgument(subclassOf, base));
    }

    private static Type typeArgument(Class<?> cls, Class<?> base) {
        // Walks up from the anonymous subclass to the place where base gets its type argument.
        Class<?> current = cls;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == base) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            current = current.getSuperclass();
        }
        throw new IllegalStateException(cls.getName() + " must give " + base.getSimpleName() + " a concrete type argument");
    }
}
