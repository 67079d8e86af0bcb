/*
 * Names jump targets such as user info, dynamic detail, user skill and shared rooms; the first
 * three values are upper-case and the rest lower-case, so match exact strings.
 */
package com.garmerio.android.config;

public class Types {

    public static final String USER_INFO = "USER_INFO";  //调整直播间用户信息
    public static final String GAME_USER_INFO = "GAME_USER_INFO";  //调整直播间用户信息
    public static final String DYNAMIC_DETAIL = "DYNAMIC_DETAIL";  //跳转动态

    public static final String SHARE_LIVE_ROOM = "share_live_room";  //分享房间号


    public static final String USER_SKILL = "user_skill"; //跳转用户技能详情

    public static final String DYNAMIC_VIDEO_DETAIL = "dynamic_video_detail"; //动态视频详情
}
