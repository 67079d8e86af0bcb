/*
 * Lists chat-room channels and highlights the one the user last tapped. Tapping a row that was not
 * highlighted posts a "live_room_chat_room_channel" EventBus message carrying that channel.
 * Tapping the already-highlighted row only refreshes the list.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.live.Entity_Channel;
import com.garmerio.android.im.event.MessageEvent;
import com.garmerio.android.im.utils.EventBusUtils;

import java.util.List;

public class ChatRoomChannelAdapter extends BaseQuickAdapter<Entity_Channel, BaseViewHolder> {
    /**
     * -1 means no row has been tapped yet, so no row starts highlighted.
     */
    private int position = -1;

    public ChatRoomChannelAdapter(int layoutResId, @Nullable List<Entity_Channel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_Channel item) {
        TextView channel = helper.getView(R.id.tv_channel);
        // The row is highlighted only when it is the last tapped position and that position is
        // not negative.
        if (position >= 0 && position == helper.getAdapterPosition()) {
            channel.setSelected(true);
        } else {
            channel.setSelected(false);
        }

        // The refresh requested below rebinds rows on a later layout pass. So channel.isSelected()
        // still holds the state from before this tap, and only a change of channel sends the
        // event.
        channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = helper.getAdapterPosition();
                notifyDataSetChanged();
                // 选择新分组 通知刷新
                if (!channel.isSelected()) {
                    EventBusUtils.sendMessage(new MessageEvent("live_room_chat_room_channel", item));
                }
            }
        });
    }


}
