// The custom IM message of a money transfer (registered in IMManager, drawn by TransferMoneyMessageProvider).
package com.garmerio.android.ui.im;

import android.os.Parcel;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 转账消息. Body JSON: {"message": {"receiverId", "receiverUserName", "money"}, "user"}.
 */
@MessageTag(value = "GM:MoneyMsg", flag = MessageTag.ISCOUNTED)
public class MoneyMessage extends MessageContent {

    /**
     * One Gson instance serves every message and maps Transfer to and from the "message" object by
     * field name.
     */
    private static final Gson gson = new Gson();

    /**
     * Null until obtain or the byte constructor sets it, or until getMessage creates an empty one.
     */
    private Transfer message;

    public MoneyMessage() {
    }

    /**
     * Keeps the given Transfer as is. Passing null leaves message null, so encode then writes no
     * "message" key.
     */
    public static MoneyMessage obtain(Transfer transfer) {
        MoneyMessage moneyMessage = new MoneyMessage();
        moneyMessage.message = transfer;
        return moneyMessage;
    }

    /**
     * Reads the format that encode writes. Null data gives a message with neither a transfer nor a
     * user.
     */
    public MoneyMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            JSONObject transfer = json.optJSONObject("message");
            if (transfer != null) {
                // The object is turned back into text because Gson reads it from a string here,
                // not from a JSONObject.
                message = gson.fromJson(transfer.toString(), Transfer.class);
            }
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException ignored) {
            // An unreadable body leaves an empty transfer.
        }
    }

    /**
     * "message" is written only when a transfer is set. Gson leaves out null fields, so a Transfer
     * with only money "10" encodes as {"message":{"money":"10"}}.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (message != null) {
                json.put("message", new JSONObject(gson.toJson(message)));
            }
            JSONObject user = getJSONUserInfo();
            if (user != null) {
                json.put("user", user);
            }
        } catch (JSONException ignored) {
            // Gson output is valid JSON.
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Never null, so the provider can read the fields of an empty body.
     */
    public Transfer getMessage() {
        // Creating the Transfer here affects encode: after this call, even an empty body encodes
        // with "message":{}.
        if (message == null) {
            message = new Transfer();
        }
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries the encoded bytes, so anything encode leaves out is lost across a
        // parcel.
        dest.writeByteArray(encode());
    }

    public static final Creator<MoneyMessage> CREATOR = new Creator<MoneyMessage>() {
        @Override
        public MoneyMessage createFromParcel(Parcel source) {
            // Rebuilds the message through the byte constructor, the same path a received body
            // takes.
            return new MoneyMessage(source.createByteArray());
        }

        @Override
        public MoneyMessage[] newArray(int size) {
            return new MoneyMessage[size];
        }
    };

    /**
     * The transfer: who receives it and how much (娱乐币).
     */
    public static class Transfer {
        /**
         * The field names are the JSON keys, so renaming one changes the body and stops bodies
         * with the old key from filling it. money is kept as text.
         */
        private String receiverId;
        private String receiverUserName;
        private String money;

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getReceiverUserName() {
            return receiverUserName;
        }

        public void setReceiverUserName(String receiverUserName) {
            this.receiverUserName = receiverUserName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
