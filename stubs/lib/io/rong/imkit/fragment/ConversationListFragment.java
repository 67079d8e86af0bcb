// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.ConversationListFragment), which Maven Central doesn't
// serve: the list of the signed-in user's conversations from the in-process IM store, latest first, each row drawn
// by the conversation template of its type (title and portrait from the user-info cache, summary of the latest
// message by its message template, unread badge). A URI "rong://<pkg>/conversationlist?private=false&system=true"
// limits the types shown (all types without one); a tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends UriFragment implements IMStore.Observer {

    private final List<UIConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private ListView listView;
    private TextView emptyView;
    private boolean resumed;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            onStoreChanged();
        }
    };

    /** The conversation types the URI asks for; empty for all. */
    private Conversation.ConversationType[] shownTypes() {
        Uri uri = getUri();
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                try {
                    types.add(Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US)));
                } catch (IllegalArgumentException ignored) {
                    // Not a conversation type.
                }
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = conversations.get(position);
                RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(),
                        item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无会话");
        emptyView.setTextColor(0xFF999999);
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        return root;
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
    @SuppressWarnings("unchecked")
    public void onStoreChanged() {
        if (!resumed || getContext() == null) {
            return;
        }
        Context context = getContext();
        conversations.clear();
        for (Conversation conversation : IMStore.get().getConversations(shownTypes())) {
            IContainerItemProvider.ConversationProvider template = RongIM.getInstance().getConversationTemplate(conversation.getConversationType());
            UIConversation item = new UIConversation();
            item.setConversationType(conversation.getConversationType());
            item.setConversationTargetId(conversation.getTargetId());
            item.setUIConversationTitle(template.getTitle(conversation.getTargetId()));
            item.setIconUrl(template.getPortraitUri(conversation.getTargetId()));
            item.setMessageContent(conversation.getLatestMessage());
            Spannable summary = null;
            if (conversation.getLatestMessage() != null) {
                IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());
                summary = provider == null ? null : provider.getContentSummary(context, conversation.getLatestMessage());
            }
            item.setConversationContent(summary != null ? summary : new SpannableString(""));
            item.setUnReadMessageCount(conversation.getUnreadMessageCount());
            item.setUIConversationTime(conversation.getSentTime());
            item.setConversationSenderId(conversation.getSenderUserId());
            item.setLatestMessageId(conversation.getLatestMessageId());
            conversations.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            UIConversation item = getItem(position);
            IContainerItemProvider.ConversationProvider template = RongIM.getInstance().getConversationTemplate(item.getConversationType());
            // Each row is a frame tagged with its template, holding the template's own view.
            FrameLayout frame = (FrameLayout) convertView;
            if (frame == null || frame.getTag() != template) {
                frame = new FrameLayout(parent.getContext());
                frame.setTag(template);
                frame.addView(template.newView(parent.getContext(), frame));
            }
            template.bindView(frame.getChildAt(0), position, item);
            return frame;
        }
    }
}
