// Stand-in for RongCloud Push (io.rong.push.RongPushClient), which Maven Central doesn't serve. There is no push
// channel here: messages reach the app through the in-process IM store (io.rong.imlib.IMStore), so init only
// remembers the app key.
package io.rong.push;

import android.content.Context;

public class RongPushClient {
    private static String appKey;

    public static void init(Context context, String appKey) {
        RongPushClient.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }
}
