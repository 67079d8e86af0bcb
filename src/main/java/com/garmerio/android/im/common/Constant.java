/*
 * Fixed limits for group name and notice lengths and poke message length, plus the interval
 * between poke messages.
 */
package com.garmerio.android.im.common;

/**
 * App全局性常量
 */
public class Constant {
    public static final int GROUP_NAME_MIN_LENGTH = 2;
    public static final int GROUP_NAME_EMOJI_MIN_LENGTH = 4;
    public static final int GROUP_NAME_MAX_LENGTH = 10;
    public static final int GROUP_NOTICE_MAX_LENGTH = 100;

    public static final int POKE_MESSAGE_MEX_LENGTH = 20;

    /**
     * The L suffix makes 60 * 1000 a long, giving 60000.
     */
    public static final long POKE_MESSAGE_INTERVAL = 60 * 1000L;

}
