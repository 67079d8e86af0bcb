// The pay SDK's fastjson-shaped JSON facade, handed on to the served fastjson (com.alibaba.fastjson.JSON).
package com.melrafen.mobile.json;

public class JSON {

    /**
     * Parses a JSON object text; null or empty text gives null, as in fastjson.
     */
    public static JSONObject parseObject(String text) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(text);
        return object == null ? null : new JSONObject(object.getInnerMap());
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
