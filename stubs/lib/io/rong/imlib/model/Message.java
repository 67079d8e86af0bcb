// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.Message), which Maven Central doesn't serve: one message of a
// conversation (id, direction, sender, times, local extra, body). Parcelable; the body is parcelled through its
// encode() bytes and read back with its (byte[]) constructor, as the SDK's wire format does.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;

import io.rong.imlib.MessageTag;

/**
 * Parcelling depends on writeToParcel and the Parcel constructor keeping the same field order; a
 * body class without a public (byte[]) constructor, or whose constructor throws, comes back as
 * null content, and the parcelled user info is put back only when the rebuilt body has none of its
 * own.
 */
public class Message implements Parcelable {

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MessageDirection setValue(int code) {
            return code == 1 ? SEND : RECEIVE;
        }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(50), READ(60);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private SentStatus sentStatus;
    private boolean read;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.setContent(content);
        return message;
    }

    protected Message(Parcel in) {
        int type = in.readInt();
        conversationType = type < 0 ? null : Conversation.ConversationType.setValue(type);
        targetId = in.readString();
        messageId = in.readInt();
        int direction = in.readInt();
        messageDirection = direction == 0 ? null : MessageDirection.setValue(direction);
        senderUserId = in.readString();
        String status = in.readString();
        sentStatus = status == null ? null : SentStatus.valueOf(status);
        read = in.readInt() == 1;
        receivedTime = in.readLong();
        sentTime = in.readLong();
        objectName = in.readString();
        extra = in.readString();
        uId = in.readString();
        String contentClass = in.readString();
        byte[] data = in.createByteArray();
        UserInfo user = in.readParcelable(UserInfo.class.getClassLoader());
        if (contentClass != null) {
            content = decode(contentClass, data);
            if (content != null && content.getUserInfo() == null) {
                content.setUserInfo(user);
            }
        }
    }

    private static MessageContent decode(String className, byte[] data) {
        try {
            Class<?> cls = Class.forName(className, true, Message.class.getClassLoader());
            Constructor<?> constructor = cls.getConstructor(byte[].class);
            return (MessageContent) constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    /** Sets the body and takes its type name from the body's @MessageTag. */
    public void setContent(MessageContent content) {
        this.content = content;
        if (content != null) {
            MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
            if (tag != null) {
                objectName = tag.value();
            }
        }
    }

    /** Local-only extra string (not sent), e.g. a "seen" mark. */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? -1 : conversationType.getValue());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeInt(messageDirection == null ? 0 : messageDirection.getValue());
        dest.writeString(senderUserId);
        dest.writeString(sentStatus == null ? null : sentStatus.name());
        dest.writeInt(read ? 1 : 0);
        dest.writeLong(receivedTime);
        dest.writeLong(sentTime);
        dest.writeString(objectName);
        dest.writeString(extra);
        dest.writeString(uId);
        dest.writeString(content == null ? null : content.getClass().getName());
        dest.writeByteArray(content == null ? null : content.encode());
        dest.writeParcelable(content == null ? null : content.getUserInfo(), flags);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public String toString() {
        return "Message{" + messageId + ", " + conversationType + "/" + targetId + ", " + messageDirection + ", " + objectName + "}";
    }
}
