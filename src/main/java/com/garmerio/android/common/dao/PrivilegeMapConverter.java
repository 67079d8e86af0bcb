// Lets Room store the user's worn decorations (BaseModel.decorateMap) as one JSON column.
package com.garmerio.android.common.dao;

import androidx.room.TypeConverter;

import com.garmerio.android.common.base.PrivilegeMap;
import com.google.gson.Gson;

public class PrivilegeMapConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromPrivilegeMap(PrivilegeMap map) {
        return map == null ? null : GSON.toJson(map);
    }

    @TypeConverter
    public static PrivilegeMap toPrivilegeMap(String json) {
        return json == null ? null : GSON.fromJson(json, PrivilegeMap.class);
    }
}
