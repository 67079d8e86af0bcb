// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.widget.provider.TextMessageItemProvider), which Maven Central
// doesn't serve: draws a TextMessage as a text bubble (sent ones tinted) and summarises it by its text.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showSummaryWithName = false)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        text.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        text.setTextColor(0xFF222222);
        return text;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        TextView text = (TextView) v;
        text.setText(content == null ? "" : content.getContent());
        // The bubble is drawn in code on each bind, light blue for sent messages and white
        // otherwise, unlike IMKit, which sets left or right bubble drawables by direction.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(v.getResources().getDisplayMetrics().density * 8);
        bubble.setColor(message.getMessageDirection() == Message.MessageDirection.SEND ? 0xFFB6E3FF : 0xFFFFFFFF);
        text.setBackground(bubble);
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data == null || data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
