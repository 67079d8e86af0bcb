/*
 * Renders RedPacketMessage items in a Rong IM chat list and handles taps on them. newView inflates
 * the card and stores a ViewHolder as the view's tag. bindView reads that holder back and dims the
 * card to 60% opacity once the message's extra field is non-empty, fetching the message again
 * through RongIMClient when the local copy has no extra. A tap on a message with an empty extra
 * opens RedPacketPrimaryDialog with the whole Message. Any other tap starts
 * RedPacketCreateActivity in detail mode with the packet id.
 */
package com.garmerio.android.ui.im;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ruffian.library.widget.RLinearLayout;
import com.garmerio.android.R;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.ui.universe.live.RedPacketCreateActivity;
import com.garmerio.android.ui.universe.live.dialog.RedPacketPrimaryDialog;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RedPacketMessage.class, showPortrait = true, centerInHorizontal = false)
public class RedPacketMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_redpacket_message, viewGroup, false);

        // The holder is kept on the view so that bindView can reach the child views of a recycled
        // row without another findViewById.
        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.tv_title);
        holder.brief = view.findViewById(R.id.tv_status_label);
        holder.ll_order_card = view.findViewById(R.id.ll_order_card);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, RedPacketMessage redPacketMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        Message message = uiMessage.getMessage();
        // The row's view can be recycled for another message before the async lookup returns, so
        // the holder records which message it currently shows. Callbacks compare against this id
        // and ignore results that belong to an earlier binding.
        final int boundMessageId = message.getMessageId();
        viewHolder.messageId = boundMessageId;

        // An empty extra in the local copy may be stale, so the stored message is fetched again by
        // id. Only the fresh copy decides whether the card is dimmed.
        if (TextUtils.isEmpty(message.getExtra())) {
            RongIMClient.getInstance().getMessage(uiMessage.getMessage().getMessageId(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    // Drops the result if the holder has since been bound to a different message
                    // id.
                    if (viewHolder.messageId != boundMessageId) {
                        return;
                    }
                    // Empty extra keeps the card fully opaque. Any non-empty extra dims it to 0.6.
                    if (TextUtils.isEmpty(message.getExtra())) {
                        viewHolder.ll_order_card.setAlpha(1);
                    } else {
                        viewHolder.ll_order_card.setAlpha((float) 0.6);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // On a failed lookup the card falls back to full opacity, but only if the row
                    // still shows the same message.
                    if (viewHolder.messageId == boundMessageId) {
                        viewHolder.ll_order_card.setAlpha(1);
                    }
                }
            });


        } else {
            // This branch runs only when the local extra is non-empty, so the card is dimmed here
            // without any lookup.
            if (TextUtils.isEmpty(message.getExtra())) {
                viewHolder.ll_order_card.setAlpha(1);
            } else {
                viewHolder.ll_order_card.setAlpha((float) 0.6);
            }
        }

    }

    @Override
    public Spannable getContentSummary(RedPacketMessage redPacketMessage) {
        // Fixed summary text, used whatever the packet's contents.
        return new SpannableString("红包");
    }

    @Override
    public void onItemClick(View view, int position, RedPacketMessage content, UIMessage message) {
        Context context = view.getContext();
        // The same empty-extra test as in bindView picks the action, but it reads only the local
        // message with no fresh lookup.
        if (TextUtils.isEmpty(message.getMessage().getExtra())) {


            // The dialog needs an activity's support FragmentManager, so nothing opens when the
            // view's context is not an AppCompatActivity.
            if(context instanceof AppCompatActivity){
                AppCompatActivity activity = (AppCompatActivity) context;
                RedPacketPrimaryDialog redPacketPrimaryDialog = new RedPacketPrimaryDialog();
                Bundle bundle = new Bundle();
                Parcelable message1 = message.getMessage();
                // The full Message is passed as a Parcelable under "data" rather than the
                // RedPacketMessage content.
                bundle.putParcelable("data",message1);
                redPacketPrimaryDialog.setArguments(bundle);
                redPacketPrimaryDialog.show(activity.getSupportFragmentManager(),"RedPacketPrimaryDialog");

            }

        } else {
            //已查看
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putBoolean("isDetail", true);
            // Reads the packet id from the message content, so getRedPacket() must be non-null for
            // a message whose extra is set.
            bundle.putString("id", content.getRedPacket().getId());


            Go2Utils.go(context, RedPacketCreateActivity.class, bundle);
        }
    }

    /**
     * Holds views looked up once in newView, plus the id of the message currently bound to this
     * row.
     */
    class ViewHolder {
        RLinearLayout ll_order_card;
        TextView title;
        TextView brief;
        int messageId;
    }

}
