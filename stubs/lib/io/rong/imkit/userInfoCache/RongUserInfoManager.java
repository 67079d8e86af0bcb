// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.userInfoCache.RongUserInfoManager), which Maven Central doesn't
// serve: the user-info cache. A miss asks the app's RongIM.UserInfoProvider and keeps its answer when caching is on.
package io.rong.imkit.userInfoCache;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserInfo info = cache.get(userId);
        if (info != null) {
            return info;
        }
        RongIM.UserInfoProvider provider = RongIM.getUserInfoProvider();
        info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && RongIM.isCacheUserInfo()) {
            cache.put(userId, info);
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getUserId())) {
            cache.put(info.getUserId(), info);
        }
    }

    public void clear() {
        cache.clear();
    }
}
