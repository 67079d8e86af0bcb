package com.garmerio.android.ui.im;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NotificationUtils;
import com.facebook.stetho.common.ReflectionUtil;
import com.garmerio.android.R;
import com.garmerio.android.common.dao.UserDaoManager;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.util.SPUtils;
import com.garmerio.android.entity.live.LiveRoomMessage;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.im.utils.EventBusUtils;
import com.garmerio.android.plugin.MyExtensionModule;
import com.garmerio.android.ui.activity.NotificationActivity;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.login.Request_myInfo;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.RongPushClient;

import java.util.List;
import java.util.Locale;

public class IMManager {

    /**
     * Counter for order notification ids. Each system text message posts under the current value
     * and then increments it, so order notifications do not replace one another.
     */
    public static int id;

    /**
     * The SDK is initialised first because every later step goes through RongIM.getInstance().
     */
    public static void init(Context mContext){
        RongIM.init(mContext,"YOUR_RONG_APP_KEY",true);
        RongPushClient.init(mContext, "YOUR_RONG_APP_KEY");
        // Asks the SDK to attach the sender's user info to messages; the receive path reads it
        // back through getContent().getUserInfo() for notification titles.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        initOnReceiveMessage(mContext);
        registerUserProvider();
        registerClickListener();
        registerMessageProivder();
        registerExtensionPlugin();
    }

    /**
     * Each custom content class is paired with a provider that renders it. LiveChatMessage reuses
     * TextMessageItemProvider, and the conversation-list template is registered here as well.
     */
    private static void registerMessageProivder() {
        //先注册自定的消息类
        RongIM.getInstance().registerMessageType(OrderMessage.class);//订单消息
        RongIM.getInstance().registerMessageTemplate(new OrderMessageProvider());

        RongIM.getInstance().registerMessageType(LiveChatMessage.class);
        RongIM.getInstance().registerMessageTemplate(new TextMessageItemProvider());
        RongIM.getInstance().registerConversationTemplate(new PrivateConversationProvider());//聊天界面

        RongIM.getInstance().registerMessageType(MoneyMessage.class);//收到钱消息
        RongIM.getInstance().registerMessageTemplate(new TransferMoneyMessageProvider());

        RongIM.getInstance().registerMessageType(RedPacketMessage.class);//红包消息
        RongIM.getInstance().registerMessageTemplate(new RedPacketMessageProvider());
    }


    /**
     * Requests the sender's basic profile only when the SDK cache has no entry for that id. On
     * success the profile goes into the SDK caches through refreshUserInfo and into the local user
     * table.
     */
    private static void fetchUserInfo(final String mTargetId){
        if (RongContext.getInstance().getUserInfoFromCache(mTargetId) == null) {
            OkGoUtil.getInstance().sendRequest(Entity_UserCenter.class, new Request_myInfo( mTargetId, "basic"), new OnNetResponseListener<Entity_UserCenter>() {
                @Override
                public void onResponseSucess(boolean isSuccess, int code, String msg, Entity_UserCenter data) {
                    if(isSuccess){
                        // The cache entry is keyed by the Rong id returned in the response, and
                        // the portrait string is parsed into a Uri.
                        refreshUserInfo(new UserInfo(data.getRongyunId(), data.getNickName(), Uri.parse(data.headPortrait)));
                        UserDaoManager.INSTANCE.insert(data);
                    }
                }

                @Override
                public void onResponseFail(int code, String msg) {

                }
            });
        }
    }

    /**
     * 注册 设置 监听 新消息
     */
    public static void initOnReceiveMessage(final Context context) {

        /**
         * 设置接收消息的监听器。
         * <p/>
         * 每当新消息到达客户端时都会回调此监听器。
         */

        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            /**
             * 收到消息的处理。
             *
             * @param message 收到的消息实体。
             * @param i       剩余未拉取消息数目。
             * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
             */
            @Override
            public boolean onReceived(Message message, int i) {
                // Runs for every message, system ones included, before any routing by type.
                String mTargetId = message.getSenderUserId();
                fetchUserInfo(mTargetId);
                //判断会话页面是否可见
                boolean isForeground = isForeground(context, ConversationActivity.class.getSimpleName());

                // Each preference defaults to true, so with nothing stored, notices, vibration and
                // sound are all on.
                boolean isNotice = SPUtils.getBoolean("message_notice", true);
                boolean isVibrate = SPUtils.getBoolean("message_vibrate", true);
                boolean isVoice = SPUtils.getBoolean("message_voice", true);

                MessageContent messageContent = message.getContent();

                // Every message is posted under "im_message" before the type checks, so
                // subscribers also see system messages.
                MessageEvent messageEvent=new MessageEvent("im_message",message);
                EventBusUtils.sendMessage(messageEvent);

                // System conversations are handled here. A live-room payload becomes a
                // "live_room_message" event, and a text message becomes an order notification.
                // Both branches return early, so the generic background notification below does
                // not also fire. Any other system content falls through to the normal path.
                if(message.getConversationType()== Conversation.ConversationType.SYSTEM){
                    if (messageContent instanceof LiveChatMessage) {
                        LiveRoomMessage extra = ((LiveChatMessage) messageContent).getMessage();
                        if(extra!=null){
                            MessageEvent event=new MessageEvent("live_room_message",extra);
                            EventBusUtils.sendMessage(event);
                        }
                        // Returns true even when the payload is null, so live-room messages never
                        // vibrate or ring.
                        return true;
                    }

                    if(messageContent instanceof TextMessage){
                        // Vibration and sound run before the notification is posted, whatever
                        // isNotice says and whether or not the app is in the foreground.
                        setMessageNotice(context, isVibrate, isVoice);
                        // The order channel has default importance; the lambda only fills in the
                        // builder.
                        NotificationUtils.notify(id++, new NotificationUtils.ChannelConfig("order_channel", "order", NotificationManager.IMPORTANCE_DEFAULT), builder -> {
                            Intent intent = new Intent(context, NotificationActivity.class);
                            // Every order notification uses request code 0 with
                            // FLAG_UPDATE_CURRENT, so they share one PendingIntent. The intent
                            // carries no extras, so nothing is lost when it is updated.
                            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                    .setContentTitle("订单消息")
                                    .setContentText(((TextMessage) messageContent).getContent())
                                    .setAutoCancel(true);
                        });

                        return true;
                    }
                }

                //对收到消息的处理
                if (isApplicationInBackground(context) && isNotice) { // 处于后台，发送通知
                    // This notification is posted only when the app is in the background and
                    // notices are enabled. A foreground message gets only the vibration or sound
                    // from setMessageNotice below.
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(context); // 获取Notification实例
                    // From Android O a channel is required. Lights, vibration and sound are turned
                    // off on it because setMessageNotice produces those itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelName = context.getString(R.string.app_name);
                        String channelNameId = "my_channel_01";
                        int importance = NotificationManager.IMPORTANCE_MAX; //重要性级别
                        NotificationChannel notificationChannel = new NotificationChannel(channelNameId, channelName, importance);
                        notificationChannel.setDescription("message");  //配置通知渠道的属性
                        notificationChannel.enableLights(false); //设置通知出现时的灯光（如果 android 设备支持的话）
                        notificationChannel.enableVibration(false); //设置通知出现时的震动（如果 android 设备支持的话）
                        notificationChannel.enableVibration(false);
                        notificationChannel.setSound(null, null);
                        notificationManager.createNotificationChannel(notificationChannel);
                        builder.setChannelId(channelNameId);   //8.0以上必须有 channelId,通知才能弹出来
                    }
                    builder.setContentInfo("补充内容");
                    // Text messages show their body; image, voice and other content get fixed
                    // labels.
                    if (message.getContent() instanceof TextMessage) {
                        builder.setContentText(((TextMessage) message.getContent()).getContent());
                    } else if (message.getContent() instanceof ImageMessage) {
                        builder.setContentText("图片消息");
                    } else if (message.getContent() instanceof VoiceMessage) {
                        builder.setContentText("语音消息");
                    } else {
                        builder.setContentText("其他消息");
                    }

                    // This is null when the sender attached no user info, and the generic title is
                    // used instead.
                    UserInfo info = message.getContent().getUserInfo();
                    if (info != null) {
                        builder.setContentTitle(info.getName());
                    } else {
                        builder.setContentTitle("新消息");
                    }

                    builder.setSmallIcon(R.mipmap.ic_launcher_round);
                    builder.setTicker("新消息");
                    builder.setAutoCancel(true);
                    builder.setShowWhen(true);
                    builder.setWhen(message.getReceivedTime());
                    // Sound is silenced here because the ringtone is played separately in
                    // setMessageNotice.
                    builder.setSound(null, null);

                    Intent mIntent = new Intent(context, ConversationActivity.class);
                    mIntent.setAction(Intent.ACTION_VIEW);
                    mIntent.setData(Uri.parse("rong://" + context.getPackageName()).buildUpon()
                            .appendPath("conversation").appendPath(message.getConversationType().getName().toLowerCase())
                            .appendQueryParameter("title", info != null ? info.getName() : "")//传入会话的 title，会话界面中会显示
                            .appendQueryParameter("targetId", message.getTargetId()).build());

                    // With a fixed request code and FLAG_CANCEL_CURRENT, each new notification
                    // cancels the previous PendingIntent, so a tap opens the latest conversation.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    builder.setContentIntent(pendingIntent);

                    Notification notification = builder.build();
                    // Chat notifications always use id 1, so a new one replaces the previous one
                    // instead of stacking.
                    notificationManager.notify(1, notification);//标记消息

                }
                // Reached for every message that was not returned early above, whether the app is
                // in the foreground or the background.
                setMessageNotice(context, isVibrate, isVoice);
                return true;
            }
        });
    }

    /**
     * Vibrates when allowed, then plays the default notification sound unless the top activity is
     * ConversationActivity. The pattern {0, 180, 80, 120} means start at once, vibrate 180 ms,
     * pause 80 ms, vibrate 120 ms; a repeat index of -1 plays it once.
     */
    private static void setMessageNotice(Context context, boolean isVibrate, boolean isVoice) {
        // Passes the fully qualified class name, which isForeground compares with the top
        // activity's class name.
        boolean isHave = isForeground(context, ConversationActivity.class.getName());

        if (isVibrate) {
            long[] pattern = {0, 180, 80, 120};
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the vibration is tagged with alarm-usage audio attributes.
                vibrator.vibrate(pattern, -1, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
            } else {
                vibrator.vibrate(pattern, -1);
            }
        }

        // 如果当前正在对话页面则不播放声音
        if (isHave) {
            return;
        }

        if (isVoice) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        }
    }


    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes){
    }

    public static void loginOut(){
        RongIM.getInstance().logout();
    }


    /**
     * An empty id leaves everything unchanged. Otherwise the user becomes the SDK's current user,
     * is stored in RongUserInfoManager, and then goes through the cache check in
     * updateUserInfoCache.
     */
    public static void setCurrentUser(final String id, final String name, final String img){
        if(TextUtils.isEmpty(id)){ return;}
        final UserInfo user = new UserInfo(id, name, Uri.parse(img));
        RongIM.getInstance().setCurrentUserInfo(user);
        RongUserInfoManager.getInstance().setUserInfo(user);
        updateUserInfoCache(id,name,img);

    }

    /**
     * Refreshes the SDK cache only when there is no cached entry or its name or portrait differs.
     * For example, a cached entry with the same name but no portrait is refreshed, and an
     * identical entry is left alone.
     */
    public static void updateUserInfoCache(String id,String name,String img){
        final Uri mPhoto = Uri.parse(img);
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(id);
        UserInfo newUserInfo = new UserInfo(id, name, mPhoto);
        // The portrait is checked for null before equals is called on it.
        if(userInfo==null|| !userInfo.getName().equals(name) || userInfo.getPortraitUri()==null
            || !userInfo.getPortraitUri().equals(mPhoto)){
            RongIM.getInstance().refreshUserInfoCache(newUserInfo);
        }
    }

    /**
     * Uses the SDK's own entry point, so no skillId is passed, unlike the four-argument overload
     * below.
     */
    public static void startPrivateChat(Context context, String targetUserId, String title){
        RongIM.getInstance().startPrivateChat(context, targetUserId, title);
    }

    /**
     * Only portrait clicks are customised: they open a profile screen for the clicked user. Every
     * handler returns false.
     */
    static class MyConversationClickListener implements RongIM.ConversationClickListener{

        @Override
        public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            // The profile activity is looked up by its class name at runtime.
            // FLAG_ACTIVITY_NEW_TASK is set because the context passed in need not be an activity.
            Intent intent = new Intent(context, ReflectionUtil.tryGetClassForName("com.garmerio.android.ui.activity.find.Activity_GameUserInfo"));
            intent.putExtra("userId",userInfo.getUserId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }

        @Override
        public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
            return false;
        }

        @Override
        public boolean onMessageClick(Context context, View view, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLinkClick(Context context, String s, Message message) {
            return false;
        }

        @Override
        public boolean onMessageLongClick(Context context, View view, Message message) {
            return false;
        }
    }

    /**
     * Returns a profile only for the logged-in user stored locally; any other id gets null. The
     * true argument asks the SDK to cache what the provider returns.
     */
    public static void registerUserProvider(){
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                Entity_UserCenter userInfo = UserInstance.getInstance().readUserInfo();
                if(userInfo!=null && TextUtils.equals(userInfo.getUserId(),s)){
                    return new UserInfo(userInfo.getUserId(),userInfo.getNickName(),Uri.parse(userInfo.getHeadPortrait()));
                }
                return null;
            }
        },true);
    }

    /**
     * 打开会话界面的方法。
     */
    public static void startPrivateChat(Context context, String targetUserId, String title, String skillId) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title)
                .appendQueryParameter("skillId", skillId).build();
        // An implicit ACTION_VIEW intent, resolved by whichever activity declares this rong URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void registerClickListener(){
        RongIM.getInstance().setConversationClickListener(new MyConversationClickListener());
    }

    //刷新用户信息
    public static void refreshUserInfo(UserInfo userInfo){
        // Writes the same info to both SDK caches so that the cache check and the displayed
        // profiles agree.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Swaps the SDK's default extension module for MyExtensionModule. If the module list is null
     * or holds no default module, nothing is registered.
     */
    private static void registerExtensionPlugin(){
        DefaultExtensionModule pluginModule;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            pluginModule = null;
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    pluginModule = (DefaultExtensionModule) module;
                    break;
                }
            }
            if (pluginModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(pluginModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * Returns false when a process with foreground importance lists this package (API 21 and
     * later), or, on older versions, when the top task's activity belongs to this package. Returns
     * true in every other case, including an empty process list.
     */
    public static boolean isApplicationInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            @SuppressWarnings("deprecation") List<ActivityManager.RunningAppProcessInfo> taskList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : taskList) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            ComponentName componentInfo = taskList.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether this activity's own class is on top of the top task.
     */
    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * A null context or an empty class name gives false. Only the top activity of the first task
     * returned is compared, by exact class-name match.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
