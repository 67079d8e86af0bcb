/*
 * Renders MoneyMessage transfer items in a Rong IM chat list. newView inflates the card and stores
 * a ViewHolder as the view's tag. bindView fills the amount and a line naming the receiver, with
 * the text chosen by the message's direction. Taps have no action.
 */
package com.garmerio.android.ui.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.garmerio.android.R;
import com.garmerio.android.utils.UserInstance;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = MoneyMessage.class, showPortrait = true, centerInHorizontal = false)
public class TransferMoneyMessageProvider extends IContainerItemProvider.MessageProvider<MoneyMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_transfer_money_message, viewGroup, false);

        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.tv_title);
        holder.brief = view.findViewById(R.id.tv_status_label);
        holder.ll_order_card = view.findViewById(R.id.ll_order_card);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, MoneyMessage moneyMessage, UIMessage uiMessage) {
        ViewHolder tag = (ViewHolder) view.getTag();
        Message message = uiMessage.getMessage();

        String receiverId = moneyMessage.getMessage().getReceiverId();
        // The current user id comes from RongIM, falling back to UserInstance's uid when RongIM
        // returns an empty value.
        String currentUserId = RongIM.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            currentUserId = UserInstance.getInstance().getUid();
        }

        boolean isEquals = TextUtils.equals(receiverId,currentUserId);


        // The amount is joined to a fixed currency label. A null amount would print as "null".
        tag.title.setText(moneyMessage.getMessage().getMoney() + "娱乐币");

        // Outgoing messages name the receiver from the payload. Incoming ones show fixed text
        // addressed to the reader, whoever the stored receiver is.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            tag.brief.setText("转账给" + moneyMessage.getMessage().getReceiverUserName());
        }else
        {
            tag.brief.setText("转账给你");
        }

    }

    @Override
    public Spannable getContentSummary(MoneyMessage transferMoneyMessage) {
        // Fixed summary text for every transfer message.
        return new SpannableString("转账");
    }

    @Override
    public void onItemClick(View view, int position, MoneyMessage content, UIMessage message) {
        Context context = view.getContext();
    }

    class ViewHolder {
        RLinearLayout ll_order_card;
        TextView title;
        TextView brief;
    }

}
