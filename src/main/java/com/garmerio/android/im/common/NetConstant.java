/*
 * Network request settings: connect, read and write timeouts, the code counted as success, and a
 * storage name with keys for a header auth value and a cookie set.
 */
package com.garmerio.android.im.common;

/**
 * 网络请求常量
 */
@SuppressWarnings("WeakerAccess")
public class NetConstant {

    public static final int API_CONNECT_TIME_OUT = 10;
    public static final int API_READ_TIME_OUT = 10;
    public static final int API_WRITE_TIME_OUT = 10;

    /**
     * A response carrying 200 is treated as a successful request.
     */
    public static final int REQUEST_SUCCESS_CODE = 200;
    public static final String API_SP_NAME_NET = "net";
    public static final String API_SP_KEY_NET_HEADER_AUTH = "header_auth";
    public static final String API_SP_KEY_NET_COOKIE_SET = "cookie_set";


}
