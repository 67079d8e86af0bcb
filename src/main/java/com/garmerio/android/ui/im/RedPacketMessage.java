// The custom IM message of a red packet (drawn by RedPacketMessageProvider, opened in RedPacketPrimaryDialog).
package com.garmerio.android.ui.im;

import android.os.Parcel;

import com.garmerio.android.entity.live.Entity_RedPacket;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 红包消息. Body JSON: {"redPacket": {Entity_RedPacket fields}, "user"}.
 */
@MessageTag(value = "GM:RedPacketMsg", flag = MessageTag.ISCOUNTED)
public class RedPacketMessage extends MessageContent {

    /**
     * One Gson instance, shared by all red packet messages, maps Entity_RedPacket to JSON and
     * back.
     */
    private static final Gson gson = new Gson();

    /**
     * Stays null until obtain, setRedPacket, or decoding a body that has a "redPacket" object.
     * getRedPacket replaces null with an empty entity.
     */
    private Entity_RedPacket redPacket;

    public RedPacketMessage() {
    }

    /**
     * Keeps a reference to the given entity without copying it, so later changes to that object
     * show up in encode.
     */
    public static RedPacketMessage obtain(Entity_RedPacket redPacket) {
        RedPacketMessage message = new RedPacketMessage();
        message.redPacket = redPacket;
        return message;
    }

    /**
     * Reverses encode, and CREATOR uses it. A null array leaves redPacket null.
     */
    public RedPacketMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optJSONObject gives null when "redPacket" is missing or is not an object. In that
            // case the field stays null.
            JSONObject packet = json.optJSONObject("redPacket");
            if (packet != null) {
                // Turns the nested object back into text for Gson. Field names must match
                // Entity_RedPacket's serialized names on both the encode and decode sides.
                redPacket = gson.fromJson(packet.toString(), Entity_RedPacket.class);
            }
            // Reached only when the body parsed as JSON.
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException ignored) {
            // An unreadable body leaves an empty packet.
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A message with no entity omits "redPacket" entirely. Decoding such a body leaves the
            // field null.
            if (redPacket != null) {
                // Goes from Gson text into a JSONObject so the packet nests as an object, not as
                // an escaped string.
                json.put("redPacket", new JSONObject(gson.toJson(redPacket)));
            }
            JSONObject user = getJSONUserInfo();
            if (user != null) {
                json.put("user", user);
            }
        } catch (JSONException ignored) {
            // Gson output is valid JSON.
        }
        // Encodes as UTF-8, matching the charset the constructor decodes with.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Never null, so the dialog can read the anchor fields of an empty body.
     */
    public Entity_RedPacket getRedPacket() {
        // Creates the empty entity once and keeps it, so repeated calls return the same object.
        // After this call, encode writes it as an empty "redPacket" object.
        if (redPacket == null) {
            redPacket = new Entity_RedPacket();
        }
        return redPacket;
    }

    /**
     * Accepts null. The next getRedPacket call then creates a fresh empty entity.
     */
    public void setRedPacket(Entity_RedPacket redPacket) {
        this.redPacket = redPacket;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // As in OrderMessage, only the JSON body goes into the parcel.
        dest.writeByteArray(encode());
    }

    public static final Creator<RedPacketMessage> CREATOR = new Creator<RedPacketMessage>() {
        @Override
        public RedPacketMessage createFromParcel(Parcel source) {
            return new RedPacketMessage(source.createByteArray());
        }

        @Override
        public RedPacketMessage[] newArray(int size) {
            return new RedPacketMessage[size];
        }
    };
}
