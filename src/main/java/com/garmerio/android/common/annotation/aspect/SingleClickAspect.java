/*
 * Uses one static timestamp shared by every caller, so a tap rejects the next tap on any view.
 */
package com.garmerio.android.common.annotation.aspect;

/**
 * 防抖动
 * 与上次有效点击的间隔在 0 到 600 毫秒之间时视为快速重复点击，返回 true，本次点击无效；
 * 否则记录本次点击时间并返回 false
 */
public class SingleClickAspect {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of 0 (same millisecond) or a negative gap (clock moved back) counts as valid and
        // resets the time.
        if (0 < timeD && timeD < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
