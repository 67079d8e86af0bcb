/*
 * Wraps a parsed BaseResponse and exposes its code, message, success state and data. The
 * constructor turns the data part back into a JSON string once. Each getDataTo method then parses
 * that string into the requested class or type, or returns null when there is no data.
 */
package com.garmerio.android.utils.net.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garmerio.android.utils.gson.GsonUtil;

import java.lang.reflect.Type;

public class OkResponse {
    private String data;
    private BaseResponse baseResponse;

    public OkResponse(BaseResponse response) {
        this.baseResponse = response;
        _dataParse();
    }


    public String getData() {
        return data;
    }

    public int getCode() {
        // -999 marks a missing response, so callers can tell it apart from any server code.
        return baseResponse == null ? -999 : baseResponse.getCode();
    }


    public boolean isSucess() {
        // Either the success flag or a code of 0 counts as success. A null response never does.
        return baseResponse != null && (baseResponse.success || baseResponse.getCode() == 0);
    }

    public String getMsg() {
        return baseResponse == null ? "数据获取失败" : baseResponse.getMsg();
    }

    private void _dataParse() {
        if (baseResponse != null && baseResponse.getData() != null) {
            // Kept as JSON so later calls can parse it into any target type. The field stays null
            // when the response or its data is null.
            data = GsonUtil.getInstance().objToJson(baseResponse.getData());
            return;
        }
    }

    public <T> T getDataToEntity(Class<T> classOfT) {
        return TextUtils.isEmpty(data) ? null : GsonUtil.getInstance().jsonToObj(data, classOfT);
    }

    public <T> T getDataToEntityByType() {
        T t = null;
        if (!TextUtils.isEmpty(data)) {
            Type objectType = new TypeToken<T>() {
            }.getType();
            t = GsonUtil.getInstance().jsonToObj(data, objectType);
        }
        return t;
    }

    public <T> T getDataToEntityByType(Type objectType) {
        return TextUtils.isEmpty(data) ? null : GsonUtil.getInstance().jsonToObj(data, objectType);
    }

    public <T> T getDataToEntity() {

        return TextUtils.isEmpty(data) ? null : GsonUtil.getInstance().jsonToObj(data, new TypeToken<T>() {
        }.getType());
    }
}
