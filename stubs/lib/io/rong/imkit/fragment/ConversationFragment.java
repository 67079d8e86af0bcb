// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.ConversationFragment), which Maven Central doesn't serve:
// the chat view of one conversation, named by its URI "rong://<pkg>/conversation/<type>?targetId=..". Built in
// code: the messages of the in-process IM store, each drawn by the template registered for its class (sender's
// portrait beside it, sent ones on the right), and the input bar (RongExtension) that sends text messages. Opening
// it marks the conversation read; clicks go to the app's ConversationClickListener first, then to the template.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends UriFragment implements IMStore.Observer {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ListView listView;
    private RongExtension extension;
    private final List<UIMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private boolean resumed;
    /** The signed-in user who opened the conversation; after a switch of account it shows nothing of the new one. */
    private String owner;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    private void readUri() {
        Uri uri = getUri();
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        if (uri == null) {
            return;
        }
        String type = uri.getLastPathSegment();
        try {
            conversationType = type == null ? null : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            conversationType = null;
        }
        targetId = uri.getQueryParameter("targetId");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        readUri();
        owner = IMStore.get().getCurrentUserId();
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        extension = new RongExtension(context);
        extension.setFragment(this);
        extension.setConversation(conversationType, targetId);
        extension.setOnSendListener(new RongExtension.OnSendListener() {
            @Override
            public void onSend(String text) {
                sendText(text);
            }
        });
        extension.setOnVoiceListener(new RongExtension.OnVoiceListener() {
            @Override
            public void onVoice(Uri file, int seconds) {
                if (conversationType != null && targetId != null) {
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, VoiceMessage.obtain(file, seconds)), null, null, null);
                }
            }
        });
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void sendText(String text) {
        if (conversationType == null || targetId == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        IMStore.get().addObserver(this);
        RongIM.addViewRefresher(redraw);
        onStoreChanged();
    }

    @Override
    public void onPause() {
        resumed = false;
        IMStore.get().removeObserver(this);
        RongIM.removeViewRefresher(redraw);
        super.onPause();
    }

    @Override
    public void onStoreChanged() {
        if (!resumed || conversationType == null || targetId == null
                || (owner != null && !owner.equals(IMStore.get().getCurrentUserId()))) {
            return;
        }
        // Messages arriving while the conversation is open are read at once.
        IMStore.get().clearUnread(conversationType, targetId);
        messages.clear();
        for (Message message : IMStore.get().getMessages(conversationType, targetId)) {
            IContainerItemProvider.MessageProvider provider = providerFor(message);
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            if (provider != null && (tag == null || !tag.hide())) {
                messages.add(UIMessage.obtain(message));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static IContainerItemProvider.MessageProvider providerFor(Message message) {
        return message.getContent() == null ? null : RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
    }

    private static final class Row {
        IContainerItemProvider.MessageProvider provider;
        LinearLayout layout;
        ImageView portrait;
        FrameLayout holder;
        View content;
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final UIMessage uiMessage = getItem(position);
            final Message message = uiMessage.getMessage();
            final IContainerItemProvider.MessageProvider provider = providerFor(message);
            Row row = convertView == null ? null : (Row) convertView.getTag();
            if (row == null || row.provider != provider) {
                Context context = parent.getContext();
                row = new Row();
                row.provider = provider;
                row.layout = new LinearLayout(context);
                row.layout.setOrientation(LinearLayout.HORIZONTAL);
                row.layout.setPadding(dp(12), dp(6), dp(12), dp(6));
                row.portrait = new ImageView(context);
                row.portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.portrait.setBackgroundColor(0xFFDDDDDD);
                row.holder = new FrameLayout(context);
                row.holder.setPadding(dp(8), 0, dp(8), 0);
                row.content = provider.newView(context, row.holder);
                row.holder.addView(row.content);
                row.layout.setTag(row);
            }
            ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            boolean center = tag != null && tag.centerInHorizontal();
            boolean showPortrait = !center && (tag == null || tag.showPortrait());

            row.layout.removeAllViews();
            row.layout.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            if (sent) {
                row.layout.addView(row.holder);
                row.layout.addView(row.portrait, portraitParams);
            } else {
                row.layout.addView(row.portrait, portraitParams);
                row.layout.addView(row.holder);
            }
            row.portrait.setVisibility(showPortrait ? View.VISIBLE : View.GONE);

            final String senderId = message.getSenderUserId();
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(senderId);
            if (sender == null && message.getContent() != null) {
                sender = message.getContent().getUserInfo();
            }
            uiMessage.setUserInfo(sender);
            if (showPortrait) {
                if (sender != null && sender.getPortraitUri() != null) {
                    Glide.with(row.portrait).load(sender.getPortraitUri()).into(row.portrait);
                } else {
                    row.portrait.setImageDrawable(null);
                }
            }
            final UserInfo portraitUser = sender != null ? sender : new UserInfo(senderId, null, null);
            // This stub wires only a plain click to the portrait, so onUserPortraitLongClick is
            // never called from here. In IMKit, a long press on a portrait is reported to that
            // listener method.
            row.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), conversationType, portraitUser, targetId);
                    }
                }
            });

            provider.bindView(row.content, position, uiMessage);
            final View content = row.content;
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                    if (listener == null || !listener.onMessageClick(v.getContext(), v, message)) {
                        provider.onItemClick(content, position, message.getContent(), uiMessage);
                    }
                }
            });
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                    if (listener == null || !listener.onMessageLongClick(v.getContext(), v, message)) {
                        provider.onItemLongClick(content, position, message.getContent(), uiMessage);
                    }
                    return true;
                }
            });
            return row.layout;
        }
    }
}
