// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.RongIMClient), which Maven Central doesn't serve: the IM client
// over the in-process store (IMStore). connect() accepts a non-empty token and reports the user id it stands for;
// messages, extras and unread counts come from the store. Callbacks arrive on the main thread, after the call
// returns, as with the SDK.
package io.rong.imlib;

import android.content.Context;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Each call reads or writes the IMStore singleton at once and hands only the callback to
 * IMStore.post; connect() alone checks the token on its own thread named im-connect.
 */
public class RongIMClient {

    /**
     * Holds only five of the SDK's many error codes.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_MSG_NOT_FOUND(33004, "message not found");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class ConnectCallbackEx extends ConnectCallback {
        public abstract void OnDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public interface OnReceiveMessageListener {
        /** @param left messages still to be delivered; true means the app handled notification itself. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private String appKey;
    /** The app, for reading the files that messages send (IMServerLink uploads them). */
    static volatile Context appContext;

    public static void init(Context context, String appKey) {
        INSTANCE.appKey = appKey;
        appContext = context.getApplicationContext();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        IMStore.get().registerMessageType(type);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final IMStore store = IMStore.get();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String userId = store.connect(token);
                store.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (userId == null) {
                            callback.onTokenIncorrect();
                            return;
                        }
                        // The database is always reported opened, a fixed value, while the SDK
                        // reports the real result of opening its local database.
                        if (callback instanceof ConnectCallbackEx) {
                            ((ConnectCallbackEx) callback).OnDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                        }
                        callback.onSuccess(userId);
                    }
                });
            }
        }, "im-connect").start();
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        IMStore.get().setOnReceiveMessageListener(listener);
    }

    public String getCurrentUserId() {
        return IMStore.get().getCurrentUserId();
    }

    /**
     * Does the same as disconnect() here, while the SDK's logout also stops push notifications.
     */
    public void logout() {
        IMStore.get().disconnect();
    }

    public void disconnect() {
        IMStore.get().disconnect();
    }

    private static <T> void deliver(final ResultCallback<T> callback, final T value, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message message = IMStore.get().getMessage(messageId);
        deliver(callback, message, message == null ? ErrorCode.RC_MSG_NOT_FOUND : null);
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        boolean done = IMStore.get().setMessageExtra(messageId, extra);
        deliver(callback, done, done ? null : ErrorCode.RC_MSG_NOT_FOUND);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        deliver(callback, IMStore.get().getConversations(types), null);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        deliver(callback, IMStore.get().getMessages(type, targetId), null);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        deliver(callback, IMStore.get().getUnreadCount(types), null);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        deliver(callback, IMStore.get().clearUnread(type, targetId), null);
    }

    /** Stores the message as sent by the signed-in user; reports onAttached then onSuccess, or onError if offline. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, while the SDK uses them as the text and data
        // of the offline push notification.
        final Message sent = IMStore.get().send(message);
        if (callback == null) {
            return;
        }
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                if (sent == null) {
                    if (message != null) {
                        message.setSentStatus(Message.SentStatus.FAILED);
                    }
                    callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
                } else {
                    callback.onAttached(sent);
                    callback.onSuccess(sent);
                }
            }
        });
    }
}
