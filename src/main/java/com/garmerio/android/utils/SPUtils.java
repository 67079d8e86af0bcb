/*
 * Static helpers that read and write boolean, string, long and int values in one private
 * SharedPreferences file named CONFIG_FILE, reached through MyApplication.instance, which must be
 * non-null before any call. Each call fetches the preferences again. Writes use apply, so the disk
 * write happens in the background, while a later read in the same process already sees the new
 * value.
 */
package com.garmerio.android.utils;

import android.content.Context;

import com.garmerio.android.base.MyApplication;

/**
 * SPUtils操作类,配置数据存储
 */
public class SPUtils {

    public final static String CONFIG_FILE = "yule";

    /**
     * Here defaultValue is the value written under key, not a fallback.
     */
    public static void setBoolean(String key, boolean defaultValue) {
        MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean(key, defaultValue)
                .apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void setString(String key, String defaultValue) {
        MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).edit()
                .putString(key, defaultValue)
                .apply();
    }

    public static String getString(String key, String defaultValue) {
        return MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    /**
     * The Long default is unboxed for getLong, so passing null throws NullPointerException even
     * when the key exists.
     */
    public static Long getLong(String key, Long defaultValue) {
        return MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }

    /**
     * The Long is unboxed before putLong, so a null value throws rather than being stored.
     */
    public static void setLong(String key, Long defaultvalue) {
        MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).edit()
                .putLong(key, defaultvalue)
                .apply();
    }


    /**
     * If key holds a value of another type, SharedPreferences throws ClassCastException instead of
     * returning defaultValue; this holds for each getter here.
     */
    public static int getInt(String key, int defaultValue) {
        return MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static void setInt(String key, int defaultValue) {
        MyApplication.instance.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE).edit()
                .putInt(key, defaultValue)
                .apply();
    }

}
