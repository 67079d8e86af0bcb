// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongIM), which Maven Central doesn't serve: the kit's entry point
// over the in-process IM store (io.rong.imlib.IMStore). It keeps the registered message and conversation row
// templates, the user-info provider and current user, the click listener and unread observers, sends messages
// (attaching the current user's info when asked to), and opens the conversation screen with the SDK's
// "rong://<package>/conversation/<type>?targetId=..&title=.." VIEW intent.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.UnknownMessageItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIM {

    public interface UserInfoProvider {
        /** The user's info, or null when the app will supply it later via refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    /** Each method returns true when the app handled the click (the kit then does nothing more). */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static volatile UserInfoProvider userInfoProvider;
    private static volatile boolean cacheUserInfo = true;

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> messageProviders = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider> conversationProviders = new HashMap<>();
    private final CopyOnWriteArrayList<IUnReadMessageObserver> unreadObservers = new CopyOnWriteArrayList<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadTypes = new HashMap<>();
    private volatile ConversationClickListener conversationClickListener;
    private volatile UserInfo currentUserInfo;
    private volatile boolean messageAttachedUserInfo;

    private RongIM() {
        registerMessageTemplate(new UnknownMessageItemProvider());
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new io.rong.imkit.widget.provider.ImageMessageItemProvider());
        registerMessageTemplate(new io.rong.imkit.widget.provider.VoiceMessageItemProvider());
        registerConversationTemplate(new PrivateConversationProvider());
        IMStore store = IMStore.get();
        store.registerMessageType(TextMessage.class);
        store.registerMessageType(ImageMessage.class);
        store.registerMessageType(VoiceMessage.class);
        // The sender info a received message carries goes into the cache, as the SDK does.
        store.addReceiveHook(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                MessageContent content = message.getContent();
                if (content != null && content.getUserInfo() != null && cacheUserInfo) {
                    RongUserInfoManager.getInstance().setUserInfo(content.getUserInfo());
                }
                return false;
            }
        });
        store.addObserver(new IMStore.Observer() {
            @Override
            public void onStoreChanged() {
                for (IUnReadMessageObserver observer : unreadObservers) {
                    Conversation.ConversationType[] types;
                    synchronized (unreadTypes) {
                        types = unreadTypes.get(observer);
                    }
                    observer.onCountChanged(IMStore.get().getUnreadCount(types));
                }
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * enablePush is ignored in this stub, and only the context and app key reach the client; in
     * IMKit this flag decides whether the push service is set up.
     */
    public static void init(Context context, String appKey, boolean enablePush) {
        RongIMClient.init(context, appKey);
    }

    public static void init(Context context, String appKey) {
        init(context, appKey, true);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static boolean isCacheUserInfo() {
        return cacheUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
        IMStore.get().registerMessageType(type);
    }

    /** Registers a row template for the message class its @ProviderTag names (replacing an earlier one). */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag not found on " + provider);
        }
        synchronized (messageProviders) {
            messageProviders.put(tag.messageContent(), provider);
        }
    }

    /** The row template for a message class (or its nearest registered superclass), or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        synchronized (messageProviders) {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                IContainerItemProvider.MessageProvider provider = messageProviders.get(c);
                if (provider != null) {
                    return provider;
                }
            }
        }
        return null;
    }

    /** Registers a conversation-list row template for the type its @ConversationProviderTag names. */
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ConversationProviderTag not found on " + provider);
        }
        synchronized (conversationProviders) {
            conversationProviders.put(tag.conversationType(), provider);
        }
    }

    /** The list-row template for a conversation type; types without one use the private-chat template. */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(Conversation.ConversationType type) {
        synchronized (conversationProviders) {
            IContainerItemProvider.ConversationProvider provider = type == null ? null : conversationProviders.get(type.getName());
            return provider != null ? provider : conversationProviders.get(Conversation.ConversationType.PRIVATE.getName());
        }
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /**
     * containBlocked is ignored in this stub, so the result never depends on it; in IMKit it
     * decides whether conversations whose notifications are blocked are included in the count.
     */
    public void getUnreadCount(Conversation.ConversationType[] conversationTypes, boolean containBlocked,
                               RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(callback, conversationTypes);
    }

    /** Calls the observer now and after every change with the unread total of the given types (all when none). */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        if (observer == null) {
            return;
        }
        synchronized (unreadTypes) {
            unreadTypes.put(observer, conversationTypes);
        }
        unreadObservers.addIfAbsent(observer);
        final Conversation.ConversationType[] types = conversationTypes;
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                observer.onCountChanged(IMStore.get().getUnreadCount(types));
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
        synchronized (unreadTypes) {
            unreadTypes.remove(observer);
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (message != null && message.getContent() != null && messageAttachedUserInfo
                && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null && cacheUserInfo) {
            RongUserInfoManager.getInstance().setUserInfo(userInfo);
        }
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /** Replaces the cached info of that user; open conversation views redraw with it. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        UserInfo current = currentUserInfo;
        if (current != null && TextUtils.equals(current.getUserId(), userInfo.getUserId())) {
            currentUserInfo = userInfo;
        }
        notifyViews();
    }

    private static final CopyOnWriteArrayList<Runnable> VIEW_REFRESHERS = new CopyOnWriteArrayList<>();

    /** For the kit's views: redraw after a user-info change. */
    public static void addViewRefresher(Runnable refresher) {
        VIEW_REFRESHERS.addIfAbsent(refresher);
    }

    public static void removeViewRefresher(Runnable refresher) {
        VIEW_REFRESHERS.remove(refresher);
    }

    private static void notifyViews() {
        IMStore.get().post(new Runnable() {
            @Override
            public void run() {
                for (Runnable refresher : VIEW_REFRESHERS) {
                    refresher.run();
                }
            }
        });
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("context, type and targetId are required");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
