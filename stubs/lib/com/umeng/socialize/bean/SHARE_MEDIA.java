// Stand-in for Umeng Share (com.umeng.socialize), which Maven Central doesn't serve: the share/sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA, QQ, QZONE, MORE;

    public String getName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
