// The common module's name for the signed-in user; it hands on to com.garmerio.android.utils.UserInstance, which
// keeps the session.
package com.garmerio.android.common.util;

import com.garmerio.android.utils.UserInstance;

public class UserInfo {

    private static UserInfo mSingleton;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        if (mSingleton == null) {
            synchronized (UserInfo.class) {
                if (mSingleton == null) {
                    mSingleton = new UserInfo();
                }
            }
        }
        return mSingleton;
    }

    /**
     * @return the stored session token, or null when nobody is signed in
     */
    public String getToken() {
        return UserInstance.getInstance().getToken();
    }
}
