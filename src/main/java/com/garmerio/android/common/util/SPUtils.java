// The common module's name for the app's settings store; it hands on to com.garmerio.android.utils.SPUtils, so
// both names read and write the same preferences file.
package com.garmerio.android.common.util;

public class SPUtils {

    public static void setBoolean(String key, boolean value) {
        com.garmerio.android.utils.SPUtils.setBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return com.garmerio.android.utils.SPUtils.getBoolean(key, defaultValue);
    }

    public static void setString(String key, String value) {
        com.garmerio.android.utils.SPUtils.setString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return com.garmerio.android.utils.SPUtils.getString(key, defaultValue);
    }
}
