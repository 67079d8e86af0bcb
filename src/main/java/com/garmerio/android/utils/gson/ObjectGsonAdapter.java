/*
 * Deserializes GsonObject types by re-parsing each JSON object with a fresh default Gson for the
 * requested type. That Gson has none of the outer registrations, so this deserializer is not
 * entered again. Any element that is not an object yields null.
 */
package com.garmerio.android.utils.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * @desc 反序列化所有实现GsonObject的对象；序列化不适用这个对象类型
 *
 * 反序列化对象，需要进行如下注册
 * GsonBuilder gsonBuilder=new GsonBuilder();
 * gsonBuilder.registerTypeHierarchyAdapter(GsonObject.class,new ObjectGsonAdapter());
 * gson = gsonBuilder.create();
 *
 */


public class ObjectGsonAdapter implements JsonDeserializer<GsonObject> {
    @Override
    public GsonObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonObject()){
            JsonObject object = json.getAsJsonObject();
            return new Gson().fromJson(object.toString(),typeOfT);
        }
        return null;
    }

}
