package com.garmerio.android.utils.net.request.base;

public class INetUtil {
    public static final int RequestType_Post = 0;
    public static final int RequestType_Get = 1;

    // The system property "garmerio.server" points the app at another server (the stand-in server on this machine).
    public static final String RootUrl = System.getProperty("garmerio.server", "https://user-api.example");

    public static String getRequestUrl(String url) {
        // Joins with one slash, e.g. "Users/getUserInfo" or "/Users/getUserInfo" becomes
        // RootUrl + "/Users/getUserInfo".
        return RootUrl + (url != null && url.startsWith("/") ? "" : "/") + url;
    }
}
