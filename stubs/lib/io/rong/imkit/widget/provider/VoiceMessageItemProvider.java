// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.widget.provider.VoiceMessageItemProvider), which Maven Central
// doesn't serve: draws a VoiceMessage as its length, plays it (MediaPlayer) when tapped, summarises it as [语音].
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 10);
        text.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        text.setBackgroundColor(0xFFFFFFFF);
        return text;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        ((TextView) v).setText("[语音] " + (content == null ? 0 : content.getDuration()) + "″");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        if (content == null || content.getUri() == null) {
            return;
        }
        // Each tap starts a fresh MediaPlayer, released on completion or on failed setup, and
        // stops no earlier playback, unlike IMKit, which plays through one shared audio manager.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(view.getContext(), content.getUri());
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        } catch (java.io.IOException | RuntimeException e) {
            player.release();
        }
    }
}
