// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.widget.provider.IContainerItemProvider), which Maven Central doesn't
// serve: the row templates of the conversation view (MessageProvider, one per message class, named by @ProviderTag)
// and of the conversation list (ConversationProvider, one per conversation type, @ConversationProviderTag).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** The one-line text the conversation list shows for this message. */
        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider<T> {
        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }
}
