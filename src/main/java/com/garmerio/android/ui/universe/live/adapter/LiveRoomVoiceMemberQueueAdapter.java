/*
 * Binds a numbered list of users, each row showing avatar, nickname, VIP level icon and a 1-based
 * position, with an accept button visible only while the anchor flag is set.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class LiveRoomVoiceMemberQueueAdapter extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    private boolean isAnchor = false;

    public LiveRoomVoiceMemberQueueAdapter(int layoutResId, @Nullable List<Entity_UserCenter> data) {
        super(layoutResId, data);
        // Registers tv_accept for the adapter's child-click callback, so a child-click listener
        // set on the adapter receives taps on it.
        addChildClickViewIds(R.id.tv_accept);
    }

    public void setAnchor(boolean anchor) {
        // No refresh happens here; rows already bound keep their accept button visibility until
        // they are bound again.
        isAnchor = anchor;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {

        int position = helper.getAdapterPosition();
        AvatarWidget view = helper.getView(R.id.img_head);
        TextView textView = helper.getView(R.id.tv_position);
        // item is used without a null check, so every entry in the data list must be non-null.
        helper.setText(R.id.tv_name,item.getNickName());
        ImageView levelIcon = helper.getView(R.id.img_level);
        GlideUtil.setVipLevel(levelIcon, item.getMemberLevel());
        view.setAvatar(item.getHeadPortrait());
        textView.setText(String.valueOf(position + 1));
        helper.setVisible(R.id.tv_accept, isAnchor);

    }


}
