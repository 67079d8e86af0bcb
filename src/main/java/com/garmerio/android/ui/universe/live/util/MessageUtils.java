// Turns a live-room message payload (JSON) into a LiveRoomMessage.
package com.garmerio.android.ui.universe.live.util;

import com.garmerio.android.entity.live.LiveRoomMessage;
import com.google.gson.Gson;

public class MessageUtils {

    private static final Gson gson = new Gson();

    /**
     * Null for a null or empty payload; malformed JSON throws JsonSyntaxException.
     */
    public static LiveRoomMessage getMessage(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, LiveRoomMessage.class);
    }
}
