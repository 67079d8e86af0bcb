/*
 * Defines shared string keys: a log tag, keys for passing a room id, an index and data, and keys
 * for notification, gift-animation, privacy-consent and first-enter settings.
 */
package com.garmerio.android.config;

public class Constants {

    public static final String TAG = "yule";

    /**
     * The value is spelled room_Id with a capital I, so look it up through this constant rather
     * than retyping the string.
     */
    public static final String ROOM_ID = "room_Id"; //房间号
    public static final String INDEX = "index";
    public static final String DATA = "data";

    /*通知*/
    public static final String MESSAGE_VOICE = "message_voice";
    public static final String MESSAGE_VIBRATE = "message_vibrate";
    public static final String MESSAGE_NOTICE = "message_notice";

    /*不再提示开启礼物动画*/
    public static final String CONFIG_CLOSE_GIFT_ANIM = "config_close_gift_anim";

    /*隐私政策同意*/
    public static final String AGREE_PRIVACY_POLICY = "agree_privacy_policy";
    /*是否第一次进入app*/
    public static final String IS_FIRST_ENTER_APP = "is_first_enter_app";
}
