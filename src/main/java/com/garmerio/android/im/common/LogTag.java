/*
 * Short string tags that label log output by area: database, IM, API, common code and files.
 */
package com.garmerio.android.im.common;

/**
 * 日志标签
 */
@SuppressWarnings("WeakerAccess")
public class LogTag {

    public static String DB = "DB";
    public static String IM = "IM";
    public static String API = "Api";
    public static String COMMON = "Common";
    public static String FILE = "file";
}
