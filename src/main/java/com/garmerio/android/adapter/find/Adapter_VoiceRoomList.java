/*
 * Binds live room entries into cards that show the room cover, title, host name, a red-packet
 * badge and a hot value.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.entity.live.Entity_Room;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_VoiceRoomList extends BaseQuickAdapter<Entity_Room, BaseViewHolder> {

    protected Context context;

    public Adapter_VoiceRoomList(List<Entity_Room> entity_dynamicDetail_list, Context context) {
        super(R.layout.adapter_liveroom_list, entity_dynamicDetail_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_Room item) {
        RoundedImageView img_live_room = helper.getView(R.id.img_live_room);

        // Loads the cover by URL through GlideUtil. The red-packet icon is set gone unless
        // isRedpacket is true. The attention count is joined with an empty string to make text, so
        // 0 shows as "0".
        GlideUtil.setImgByUrl(img_live_room, item.getLiveImgUrl());
        helper.setText(R.id.tv_live_room_name, item.getTitle())
                .setText(R.id.tv_anchor_name, item.getUserName())
                .setGone(R.id.img_redpacket, !item.isRedpacket())
                .setText(R.id.tv_hot_value, item.getAttentNum() + "");

    }
}
