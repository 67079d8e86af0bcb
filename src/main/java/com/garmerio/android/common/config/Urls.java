/*
 * Builds server and image URLs. HOST comes from a system property, or a default if the property is
 * not set, and getRequestUrl joins a path onto it. The level helpers turn a numeric string into an
 * image file name.
 */
package com.garmerio.android.common.config;

public class Urls {

    // The system property "garmerio.server" points the app at another server (the stand-in server on this machine).
    public static final String HOST = System.getProperty("garmerio.server", "http://api.app.example");

    public static String getRequestUrl(String url) {
        // Adds "/" only when it is missing, so "h5/vip" and "/h5/vip" give the same URL. A null
        // path gives HOST + "/null".
        return HOST + (url != null && url.startsWith("/") ? "" : "/") + url;
    }

    // h5 webview 之类的
    public static final String VIP_CENTER = getRequestUrl("/h5/vip"); // VIP 中心
    public static final String ImageUrl = "http://oss.app.example/lv";

    public static final String myInfo = "userCenter/myInfo";
    public static final String redPackets = "userCenter/myInfo";
    public static final String skillDetail = "userSkill/detail"; // 技能详情
    /**
     * Unlike the paths above, this one starts with "/". getRequestUrl accepts both forms.
     */
    public static final String conversationOrderHeader = "/messageSystem/recommend";
    // 等级图片
    public static String vipLevel(String level) {
        try {
            // For example, "2.7" gives 2, so "v2.png". "0.5" gives 0, which becomes 1, so
            // "v1.png". "abc" or null throws and is kept as is, giving "vabc.png" or "vnull.png".
            int i = (int) Float.parseFloat(level);
            if (i == 0) {
                i = i + 1;
            }
            level = i + "";
        } catch (Exception ignored) {

        }
        return ImageUrl + "/v" + level + ".png";
    }

    public static String userLevel(String level) {
        try {
            // Uses the same rule as vipLevel: the value is truncated, 0 becomes 1, and text that
            // cannot be parsed passes through unchanged.
            int i = (int) Float.parseFloat(level);
            if (i == 0) {
                i = i + 1;
            }
            level = i + "";
        } catch (Exception ignored) {

        }
        return "http://oss.app.example/level/vip" + "/" + level + ".png";
    }

    public static String head(String level) {
        // Unlike the other level helpers, the value is used as given with no number conversion.
        return ImageUrl + "/head/" + level + ".gif";
    }

    public static String jwLevel(String level) {
        try {
            int i = (int) Float.parseFloat(level);
            if (i == 0) {
                i = i + 1;
            }
            level = i + "";
        } catch (Exception ignored) {

        }
        return "http://oss.app.example/level/jw" + "/" + level + ".png";
    }

    /**
     * 帮助中心
     */
    public static String helpUrl(int type) {
        // The int becomes a query parameter, for example type 3 gives HOST + "/h5/help?type=3".
        return getRequestUrl("/h5/help?type=" + type);
    }
}
