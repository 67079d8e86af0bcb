// The custom IM message of an order card (registered in IMManager, drawn by OrderMessageProvider).
package com.garmerio.android.ui.im;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 订单消息. Body JSON: {"orderId", "title", "content", "user"}; title is the card heading (e.g. the
 * skill name), content its status line.
 */
@MessageTag(value = "GM:OrderMsg", flag = MessageTag.ISCOUNTED)
public class OrderMessage extends MessageContent {

    /**
     * There are no setters, so these three fields are filled only by obtain or by decoding a body,
     * and encode writes them back under the same keys.
     */
    private String orderId;
    private String title;
    private String content;

    /**
     * Leaves every field null. The SDK can then decode into it, or the fields stay empty.
     */
    public OrderMessage() {
    }

    /**
     * Builds an outgoing card from the three strings. The sender's user info is not set here.
     */
    public static OrderMessage obtain(String orderId, String title, String content) {
        OrderMessage message = new OrderMessage();
        message.orderId = orderId;
        message.title = title;
        message.content = content;
        return message;
    }

    /**
     * Reverses encode, and CREATOR uses it to rebuild a parcelled message. A null array returns
     * before any parsing, so every field stays null.
     */
    public OrderMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            // Bytes that do not form a JSON object throw JSONException. The catch below swallows
            // it, so all fields stay null.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The null fallback keeps a missing key as null rather than an empty string. The
            // provider's TextUtils.isEmpty checks treat both the same way.
            orderId = json.optString("orderId", null);
            title = json.optString("title", null);
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException ignored) {
            // An unreadable body leaves an empty card.
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // In org.json, putting a null value removes the key. An unset field is therefore left
            // out of the body and reads back as null.
            json.put("orderId", orderId);
            json.put("title", title);
            json.put("content", content);
            JSONObject user = getJSONUserInfo();
            if (user != null) {
                json.put("user", user);
            }
        } catch (JSONException ignored) {
            // Only strings are put.
        }
        // Uses UTF-8, the same charset the constructor decodes with, so Chinese titles and status
        // lines survive the round trip.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only the encoded JSON body, so createFromParcel rebuilds the message
        // through the byte-array constructor.
        dest.writeByteArray(encode());
    }

    public static final Creator<OrderMessage> CREATOR = new Creator<OrderMessage>() {
        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source.createByteArray());
        }

        @Override
        public OrderMessage[] newArray(int size) {
            return new OrderMessage[size];
        }
    };
}
