/*
 * Holds one Gson, created lazily under double-checked locking, that reads int and Integer fields
 * through the lenient IntTypeAdapter. The objToJson and jsonToObj wrappers catch every conversion
 * exception, log it through L, and return a fallback: an empty string when serializing, null when
 * parsing. So a null result can mean either a failed parse or JSON that held null.
 */
package com.garmerio.android.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmerio.android.utils.L;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonUtil {

    public static final String TAG = "GsonUtil";
    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    protected static volatile GsonUtil Instance;
    private final Gson gson;

    private GsonUtil() {
        // The adapter is registered for both the primitive and the boxed type. It changes only
        // reading; writing passes numbers through.
        gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .create();
    }

    public static GsonUtil getInstance() {
        if (Instance == null) {
            synchronized (GsonUtil.class) {
                if (Instance == null) {
                    Instance = new GsonUtil();
                }
            }
        }
        return Instance;
    }

    /**
     * 对象转 json
     * @param object
     * @param clazz
     * @return
     */
    public String objToJson(Object object, Class<?> clazz) {
        String str = "";
        try {
            // Serializes using the given class instead of the object's runtime class.
            str = gson.toJson(object, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("ObjToJson 解析失败:\nError Msg:" + e.getMessage() + "\nObjName=" + object.getClass().getSimpleName());
        }
        return str;
    }

    /**
     * 对象转 json
     * @param object
     * @return
     */
    public String objToJson(Object object) {
        String str = "";
        try {
            str = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("ObjToJson 解析失败：\nError Msg:" + e.getMessage() + "\nObjName=" + object.getClass().getSimpleName());
        }
        return str;
    }

    /**
     * 把json数据转成obj对象
     *
     * @param jsonStr
     * @param clazz
     * @return
     */
    public <T> T jsonToObj(String jsonStr, Class<T> clazz) {
        T t = null;
        try {
            t = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
                e.printStackTrace();
                L.e(TAG, "JsonToObj 解析失败：\nError Msg:" + e.getMessage() + "\nJson = " + jsonStr);
        }
        return t;
    }

    /**
     * 把json数据转成obj对象
     *
     * @param jsonStr
     * @param type    如：List<*类名*>
     * @return
     */
    public <T> T jsonToObj(String jsonStr, Type type) {
        T t = null;
        try {
            // A null type throws here; the exception is caught, and the method returns null.
            L.d(TAG, "type=" + type.toString());
            t = gson.fromJson(jsonStr, type);
        } catch (Exception e) {
                e.printStackTrace();
                L.e("JsonToObj 解析失败：\nError Msg:" + e.getMessage() + "\nJson = " + jsonStr);
        }
        return t;
    }



    /**
     * 将int与Integer类型的数据统一转化Integer
     * 数据为null、""、"0.0"或无法解析时返回0，布尔值true返回1、false返回0
     */
    class IntTypeAdapter extends TypeAdapter<Number> {

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // A null value is written as JSON null.
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // JSON null becomes 0, so Integer fields read through this adapter are never null.
            if(token == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }
            try {
                // nextString also accepts number tokens, so 3 and "3" both work. Parsing through
                // double truncates decimals: "12.9" gives 12, while every int value stays
                // exact.
                String strResult = in.nextString();
                // Empty strings would make parseDouble throw; here they map straight to 0.
                if ("".equals(strResult) || "0.0".equals(strResult)) {
                    return 0;
                }
                // The cast truncates toward zero and clamps at the int range, so "1e3" gives 1000
                // and "3e10" gives Integer.MAX_VALUE.
                return (int)Double.parseDouble(strResult);
            } catch (Exception e) {
                // nextString throws on a BOOLEAN token without consuming it, so nextBoolean can
                // still read it: true gives 1 and false gives 0. Anything else falls back to 0.
                try {
                    if (in.nextBoolean()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception b) {
                    return 0;
                }
            }
        }
    }

}
