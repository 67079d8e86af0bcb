/*
 * Lists the users who liked a post, with nickname, avatar, time and VIP level per row and the
 * bottom divider shown only on the last row.
 */
package com.garmerio.android.adapter.dynamic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.dynamic.Entity_ZanItem;
import com.garmerio.android.utils.glide.GlideUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Dynamic_Zan extends BaseQuickAdapter<Entity_ZanItem, BaseViewHolder> {


    public Adapter_Dynamic_Zan(List<Entity_ZanItem> data) {
        super(R.layout.adapter_dynamic_zan, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Entity_ZanItem item) {
        // setGone(id, true) hides the divider, so with 5 likes it is hidden at positions 0 to 3
        // and shown at position 4.
        helper.setGone(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);
        helper.setText(R.id.tv_CommentNickNmae, item.getNickName());
        
        AvatarWidget avatar_userHead_widget=helper.getView(R.id.riv_CommentUserHead);
        avatar_userHead_widget.setUser(item);
        helper.setText(R.id.tv_CommentTime, item.getCreate_time());
        GlideUtil.setVipLevel((ImageView) helper.getView(com.garmerio.android.im.R.id.img_level), item.getMemberLevel());
    }
}
