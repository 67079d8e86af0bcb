// Stand-in for the RongCloud IM service (io.rong.imlib), which Maven Central doesn't serve: the one in-memory store
// behind the IMLib/IMKit stand-ins. It keeps, per signed-in user, the conversations and their messages in this
// process: sending appends a SEND message, receive() appends a RECEIVE message, counts it as unread and hands it to
// the receive listeners; unread counts, local extras and registered message types live here too. Observers (the
// conversation views) are told on the main thread after each change. With an IM service configured (IMServerLink:
// the app's stand-in server), connect checks the token there, sent messages go out through it, and what others send
// comes in through receive().
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class IMStore {

    /** Told (on the main thread) after any change of messages, conversations or unread counts. */
    public interface Observer {
        void onStoreChanged();
    }

    /** Maps a connect token to the user id it stands for. */
    public interface TokenResolver {
        String userIdFor(String token);
    }

    private static final IMStore INSTANCE = new IMStore();

    public static IMStore get() {
        return INSTANCE;
    }

    private static final class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    /** owner user id -> (type:target -> conversation), in insertion order. */
    private final Map<String, Map<String, Conv>> byOwner = new HashMap<>();
    private final Map<Integer, Message> byId = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> typesByName = new HashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.OnReceiveMessageListener> receiveHooks = new CopyOnWriteArrayList<>();
    private volatile RongIMClient.OnReceiveMessageListener receiveListener;
    private volatile TokenResolver tokenResolver;
    private int nextMessageId = 1;
    /** Per user, the last message id taken from the IM service, so a new connection doesn't take it again. */
    private final Map<String, Long> polled = new HashMap<>();
    private String currentUserId;
    private IMServerLink link;

    private IMStore() {
    }

    // ---- connection ---------------------------------------------------------------------------------------------

    public void setTokenResolver(TokenResolver resolver) {
        tokenResolver = resolver;
    }

    /**
     * Signs in with a token; returns the user id, or null for an empty or unknown token. With an IM service the
     * service checks the token (this blocks: call it off the main thread).
     */
    public String connect(String token) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        IMServerLink newLink = IMServerLink.open(token);
        TokenResolver resolver = tokenResolver;
        String userId = newLink != null ? newLink.userId() : resolver == null ? token : resolver.userIdFor(token);
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        synchronized (this) {
            closeLink();
            currentUserId = userId;
            link = newLink;
        }
        if (newLink != null) {
            newLink.startPolling(this, userId);
        }
        notifyObservers();
        return userId;
    }

    public synchronized void disconnect() {
        closeLink();
        currentUserId = null;
        notifyObservers();
    }

    private void closeLink() {
        if (link != null) {
            link.close();
            link = null;
        }
    }

    synchronized long polledUpTo(String userId) {
        Long id = polled.get(userId);
        return id == null ? 0 : id;
    }

    synchronized void setPolledUpTo(String userId, long id) {
        polled.put(userId, id);
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Forgets every user, conversation and message (for tests sharing one process). */
    public synchronized void reset() {
        closeLink();
        byOwner.clear();
        byId.clear();
        polled.clear();
        currentUserId = null;
        nextMessageId = 1;
    }

    // ---- message types ------------------------------------------------------------------------------------------

    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            typesByName.put(tag.value(), type);
        }
    }

    /** Decodes a body sent as (type name, encode() bytes) with the registered class's (byte[]) constructor. */
    public MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (this) {
            type = typesByName.get(objectName);
        }
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
            return constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    // ---- sending and receiving ----------------------------------------------------------------------------------

    /**
     * Stores a message the signed-in user sends and returns it with its id, or null when nobody is signed in.
     */
    public Message send(Message message) {
        synchronized (this) {
            if (currentUserId == null || message == null || message.getConversationType() == null
                    || TextUtils.isEmpty(message.getTargetId())) {
                return null;
            }
            long now = System.currentTimeMillis();
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(currentUserId);
            message.setSentTime(now);
            message.setReceivedTime(now);
            message.setSentStatus(Message.SentStatus.SENT);
            message.setRead(true);
            message.setMessageId(nextMessageId++);
            if ((flagOf(message.getContent()) & MessageTag.ISPERSISTED) != 0) {
                conv(currentUserId, message.getConversationType(), message.getTargetId(), true).messages.add(message);
                byId.put(message.getMessageId(), message);
            }
            if (link != null) {
                link.send(message);
            }
        }
        notifyObservers();
        return message;
    }

    /**
     * A message arriving for the signed-in user from senderUserId in the conversation (type, targetId). It is stored
     * and counted per its @MessageTag flag, then handed to the receive hooks and listener on the main thread.
     * Returns the stored message, or null when nobody is signed in.
     */
    public Message receive(Conversation.ConversationType type, String targetId, String senderUserId,
                           MessageContent content, long sentTime) {
        final Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            if (currentUserId == null || type == null || TextUtils.isEmpty(targetId)) {
                return null;
            }
            // A copy of what the signed-in user sent (the service passes on what was sent on the user's behalf).
            boolean own = currentUserId.equals(senderUserId);
            message.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            message.setSenderUserId(senderUserId);
            message.setSentTime(sentTime);
            message.setReceivedTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENT);
            message.setMessageId(nextMessageId++);
            int flag = flagOf(content);
            if ((flag & MessageTag.ISPERSISTED) != 0) {
                Conv conv = conv(currentUserId, type, targetId, true);
                conv.messages.add(message);
                byId.put(message.getMessageId(), message);
                if ((flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED && !own) {
                    conv.unread++;
                }
            }
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                for (RongIMClient.OnReceiveMessageListener hook : receiveHooks) {
                    hook.onReceived(message, 0);
                }
                RongIMClient.OnReceiveMessageListener listener = receiveListener;
                if (listener != null) {
                    listener.onReceived(message, 0);
                }
            }
        });
        notifyObservers();
        return message;
    }

    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** For the kit: runs before the app's listener for every received message. */
    public void addReceiveHook(RongIMClient.OnReceiveMessageListener hook) {
        receiveHooks.add(hook);
    }

    // ---- queries ------------------------------------------------------------------------------------------------

    private Conv conv(String owner, Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Conv> convs = byOwner.get(owner);
        if (convs == null) {
            if (!create) {
                return null;
            }
            convs = new LinkedHashMap<>();
            byOwner.put(owner, convs);
        }
        String key = type.getValue() + ":" + targetId;
        Conv conv = convs.get(key);
        if (conv == null && create) {
            conv = new Conv(type, targetId);
            convs.put(key, conv);
        }
        return conv;
    }

    /** The messages of one conversation of the signed-in user, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Conv conv = currentUserId == null || type == null ? null : conv(currentUserId, type, targetId, false);
        return conv == null ? new ArrayList<Message>() : new ArrayList<>(conv.messages);
    }

    /** The signed-in user's conversations of the given types (all when none given), latest first. */
    public synchronized List<Conversation> getConversations(Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        Map<String, Conv> convs = currentUserId == null ? null : byOwner.get(currentUserId);
        if (convs == null) {
            return result;
        }
        List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        for (Conv conv : convs.values()) {
            if (conv.messages.isEmpty() || (wanted != null && !wanted.contains(conv.type))) {
                continue;
            }
            Message latest = conv.messages.get(conv.messages.size() - 1);
            Conversation conversation = Conversation.obtain(conv.type, conv.targetId, null);
            conversation.setUnreadMessageCount(conv.unread);
            conversation.setLatestMessage(latest.getContent());
            conversation.setLatestMessageId(latest.getMessageId());
            conversation.setObjectName(latest.getObjectName());
            conversation.setSenderUserId(latest.getSenderUserId());
            conversation.setSentTime(latest.getSentTime());
            conversation.setReceivedTime(latest.getReceivedTime());
            result.add(conversation);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    /** Unread messages of the signed-in user in conversations of the given types (all when none given). */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        for (Conversation conversation : getConversations(types)) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Conv conv = currentUserId == null || type == null ? null : conv(currentUserId, type, targetId, false);
        return conv == null ? 0 : conv.unread;
    }

    /** Marks one conversation read; returns false when it had nothing unread. */
    public boolean clearUnread(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conv conv = currentUserId == null || type == null ? null : conv(currentUserId, type, targetId, false);
            if (conv == null || conv.unread == 0) {
                return false;
            }
            conv.unread = 0;
            for (Message message : conv.messages) {
                message.setRead(true);
            }
        }
        notifyObservers();
        return true;
    }

    public synchronized Message getMessage(int messageId) {
        return byId.get(messageId);
    }

    /** Sets a stored message's local extra; false when there is no such message. */
    public boolean setMessageExtra(int messageId, String extra) {
        synchronized (this) {
            Message message = byId.get(messageId);
            if (message == null) {
                return false;
            }
            message.setExtra(extra);
        }
        notifyObservers();
        return true;
    }

    // ---- observers ----------------------------------------------------------------------------------------------

    public void addObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** The main thread's handler, taken anew each time (a host may give the process a new main looper). */
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        main().post(runnable);
    }

    private void notifyObservers() {
        main().post(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : observers) {
                    observer.onStoreChanged();
                }
            }
        });
    }
}
