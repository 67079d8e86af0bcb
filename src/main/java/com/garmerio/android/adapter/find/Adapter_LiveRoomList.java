/*
 * Fills adapter_liveroom_list rows from Entity_Room items. The cover image goes through GlideUtil
 * into a RoundedImageView, and the title, host name, attention count and a red-packet marker are
 * set in one chained call on the view holder.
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

/**
 * @dec: 直播间列表
 */

public class Adapter_LiveRoomList extends BaseQuickAdapter<Entity_Room, BaseViewHolder> {

    protected Context context;

    public Adapter_LiveRoomList(List<Entity_Room> data, Context context) {
        super(R.layout.adapter_liveroom_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Room item) {
        RoundedImageView imgLiveRoom = helper.getView(R.id.img_live_room);
        GlideUtil.setImgByUrl(imgLiveRoom, item.getLiveImgUrl());

        // setGone hides img_redpacket whenever isRedpacket is false. Prefixing the count with an
        // empty string always hands setText a String, so the value is never taken up by setText's
        // int overload, which would read it as a string resource id.
        helper.setText(R.id.tv_live_room_name, item.getTitle())
                .setText(R.id.tv_anchor_name, item.getUserName())
                .setGone(R.id.img_redpacket, !item.isRedpacket())
                .setText(R.id.tv_hot_value, "" + item.getAttentNum());
    }

}
