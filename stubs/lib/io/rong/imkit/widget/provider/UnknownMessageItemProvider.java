// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.widget.provider.UnknownMessageItemProvider), which Maven Central
// doesn't serve: the row of a message whose class has no template of its own (a grey notice with its kind).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = MessageContent.class, showPortrait = false, centerInHorizontal = true)
public class UnknownMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(0xFF999999);
        return text;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    /**
     * Image and voice content get their own bracketed labels and all else one generic label,
     * unlike IMKit, which shows a single unknown-message text from its resources.
     */
    @Override
    public Spannable getContentSummary(MessageContent data) {
        if (data instanceof ImageMessage) {
            return new SpannableString("[图片]");
        }
        if (data instanceof VoiceMessage) {
            return new SpannableString("[语音]");
        }
        return new SpannableString("[消息]");
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
