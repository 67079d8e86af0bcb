/*
 * String keys that name notification events, so the code sending an event and the code receiving
 * it can match on the same value. They cover closing an activity, IM messages, payment results,
 * skill pricing, fans-group state and a set of live-room actions. Each constant's value is its own
 * name in lower case.
 */
package com.garmerio.android.im.event;

/**
 * 通知消息类型
 */
public class EventTypes {
    public static final String ACTIVITY_CLOSE_MESSAGE = "activity_close_message";

    public static final String IM_MESSAGE = "im_message";
    public static final String DECORATE_PAY_SUCCESS = "decorate_pay_success";

    public static final String SET_SKILL_PRICE_UNIT = "set_skill_price_unit";

    public static final String REFRESH_FANS_GROUP_STATUS = "refresh_fans_group_status";

    public static final String FANS_GROUP_RECHARGE_SUCCESS = "fans_group_recharge_success";
    public static final String FANS_GROUP_HIDE = "fans_group_hide";
    public static final String WX_PAY = "wx_pay";

    /**
     * Every live-room key below starts with live_room_, which keeps it apart from the other event
     * names.
     */
    public static final String LIVE_ROOM_MESSAGE = "live_room_message";

    public static final String LIVE_ROOM_CHAT_ROOM_CHANNEL = "live_room_chat_room_channel";

    public static final String LIVE_ROOM_LEAVE_ROOM = "live_room_leave_room";
    public static final String LIVE_ROOM_FOCUS_USER = "live_room_focus_user";
    public static final String LIVE_ROOM_INDEX_CHANGE = "live_room_index_change";
    public static final String LIVE_ROOM_UPDATE_MY_RANK = "live_room_update_my_rank";
    public static final String LIVE_ROOM_HIDE_RANKING_LIST = "live_room_hide_ranking_list";
    public static final String LIVE_ROOM_REFRESH_ONLINE_LIST = "live_room_refresh_online_list";
    public static final String LIVE_ROOM_HIDE_ONLINE_LIST = "live_room_hide_online_list";
    public static final String LIVE_ROOM_UPDATE_CURRENT_MIC_USER = "live_room_update_current_mic_user";
    /**
     * The plain double-hit key and its _send form are different strings, so each names its own
     * event.
     */
    public static final String LIVE_ROOM_DOUBLE_HIT_MESSAGE = "live_room_double_hit_message";
    public static final String LIVE_ROOM_DOUBLE_HIT_MESSAGE_SEND = "live_room_double_hit_message_send";
    public static final String LIVE_ROOM_REWARD_TO = "live_room_reward_to";
    public static final String LIVE_ROOM_REMOVE_MEMBER_MIC = "live_room_remove_member_mic";
    public static final String LIVE_ROOM_SHOW_GIFT_PANEL = "live_room_show_gift_panel";


}
