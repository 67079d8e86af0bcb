// The IM message that carries a live / voice room event to the room (IMManager turns it into a "live_room_message"
// event).
package com.garmerio.android.ui.im;

import android.os.Parcel;

import com.garmerio.android.entity.live.LiveRoomMessage;
import com.garmerio.android.ui.universe.live.util.MessageUtils;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播间消息. Body JSON: {"content": "<LiveRoomMessage as JSON text>", "user"}. A status message:
 * handed to the receive listener, not stored or counted.
 */
@MessageTag(value = "GM:LiveChatMsg", flag = MessageTag.STATUS)
public class LiveChatMessage extends MessageContent {

    private String content;

    public LiveChatMessage() {
    }

    public static LiveChatMessage obtain(String content) {
        LiveChatMessage message = new LiveChatMessage();
        message.content = content;
        return message;
    }

    public LiveChatMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException ignored) {
            // An unreadable body leaves no content, so getMessage() gives null.
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            JSONObject user = getJSONUserInfo();
            if (user != null) {
                json.put("user", user);
            }
        } catch (JSONException ignored) {
            // Only a string is put.
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    /**
     * The room message in the content, or null when there is none or it does not parse.
     */
    public LiveRoomMessage getMessage() {
        try {
            return MessageUtils.getMessage(content);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<LiveChatMessage> CREATOR = new Creator<LiveChatMessage>() {
        @Override
        public LiveChatMessage createFromParcel(Parcel source) {
            return new LiveChatMessage(source.createByteArray());
        }

        @Override
        public LiveChatMessage[] newArray(int size) {
            return new LiveChatMessage[size];
        }
    };
}
