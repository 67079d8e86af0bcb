// Draws an OrderMessage as an order card in the conversation and opens the order when tapped.
package com.garmerio.android.ui.im;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.garmerio.android.R;
import com.garmerio.android.ui.activity.mine.Activity_OrderDetail;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider for OrderMessage, with the sender's portrait and not centred.
 */
@ProviderTag(messageContent = OrderMessage.class, showPortrait = true, centerInHorizontal = false)
public class OrderMessageProvider extends IContainerItemProvider.MessageProvider<OrderMessage> {

    /**
     * Inflates the card for a new row and caches its child views in a ViewHolder set as the view's
     * tag. bindView reads that tag back when the row is reused.
     */
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_order_message, viewGroup, false);

        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.tv_title);
        holder.brief = view.findViewById(R.id.tv_status_label);
        holder.ll_order_card = view.findViewById(R.id.ll_order_card);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, OrderMessage orderMessage, UIMessage uiMessage) {
        // Relies on the tag that newView set, so it only works on views that newView created.
        ViewHolder holder = (ViewHolder) view.getTag();
        // A null or empty title shows "订单消息". The content is set as it is, so a null content
        // leaves the status line blank.
        holder.title.setText(TextUtils.isEmpty(orderMessage.getTitle()) ? "订单消息" : orderMessage.getTitle());
        holder.brief.setText(orderMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(OrderMessage orderMessage) {
        // The conversation list shows the fixed text "[订单]" for every order message, whatever its
        // fields hold.
        return new SpannableString("[订单]");
    }

    /**
     * Opens the order by id, the way the conversation's order bar does.
     */
    @Override
    public void onItemClick(View view, int position, OrderMessage content, UIMessage message) {
        // Tapping a card that was decoded without an orderId does nothing. This includes cards
        // whose body could not be read.
        if (TextUtils.isEmpty(content.getOrderId())) {
            return;
        }
        Context context = view.getContext();
        Intent intent = new Intent(context, Activity_OrderDetail.class);
        // Passes the order id under the extra key "id".
        intent.putExtra("id", content.getOrderId());
        context.startActivity(intent);
    }

    /**
     * Holds the views looked up once in newView, so bindView needs no findViewById calls.
     */
    class ViewHolder {
        RLinearLayout ll_order_card;
        TextView title;
        TextView brief;
    }
}
