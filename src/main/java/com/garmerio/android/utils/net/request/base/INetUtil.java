package com.garmerio.android.utils.net.request.base;

public class INetUtil {
    public static final int RequestType_Post = 0;
    public static final int RequestType_Get = 1;

    public static final String RootUrl = "https://user-api.example";

    public static String getRequestUrl(String url) {
        // Joins with one slash, e.g. "Users/getUserInfo" becomes RootUrl + "/Users/getUserInfo".
        return RootUrl + "/" + url;
    }
}
