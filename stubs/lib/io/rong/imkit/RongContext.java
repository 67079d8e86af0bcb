// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongContext), which Maven Central doesn't serve: the kit's context;
// the app uses it for the user-info cache lookup.
package io.rong.imkit;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return RongUserInfoManager.getInstance().getUserInfo(userId);
    }
}
