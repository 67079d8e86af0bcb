// The pay SDK's fastjson-shaped JSON object, a thin subclass of the served com.alibaba.fastjson.JSONObject.
package com.melrafen.mobile.json;

import java.util.Map;

public class JSONObject extends com.alibaba.fastjson.JSONObject {

    public JSONObject() {
        super();
    }

    /**
     * Wraps the given map (shared, not copied).
     */
    JSONObject(Map<String, Object> map) {
        super(map);
    }

    /**
     * Same as fastjson's, but the nested object comes back as this SDK's type.
     */
    @Override
    public JSONObject getJSONObject(String key) {
        com.alibaba.fastjson.JSONObject object = super.getJSONObject(key);
        if (object == null || object instanceof JSONObject) {
            return (JSONObject) object;
        }
        return new JSONObject(object.getInnerMap());
    }
}
