/*
 * Turns a JSON string into an object of a given class through fastjson's parseObject.
 */
package com.garmerio.android.utils.json;

import com.alibaba.fastjson.JSON;
import com.garmerio.android.utils.L;

public class JsonUtil {

	public static final String TAG = "json_util";

	public static <T> T jsonToObj(String json, Class<T> classObj) {
        T object = null;
        try {
            object = JSON.parseObject(json, classObj);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, "JsonToObj 解析失败：\n" + "Error Msg:" + e.getMessage()
                    + "\nJson = " + json);
        }
        // Null when parsing threw, after the stack trace, error message and input JSON were
        // logged.
        return object;
    }
}
