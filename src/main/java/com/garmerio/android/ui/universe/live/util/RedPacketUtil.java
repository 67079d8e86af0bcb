// The red-packet countdown label of the live and voice rooms.
package com.garmerio.android.ui.universe.live.util;

import java.util.Locale;

public class RedPacketUtil {

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15"; negative values show as "00:00".
     */
    public static String formatTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
