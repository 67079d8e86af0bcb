/*
 * Lists rewards given on a post: the giver's nickname, time and avatar, the gift name in the
 * comment-text slot, and the giver's VIP level.
 */
package com.garmerio.android.adapter.dynamic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.dynamic.EntityReward;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_RewardList extends BaseQuickAdapter<EntityReward, BaseViewHolder> {


    public Adapter_RewardList(List<EntityReward> data) {
        super(R.layout.adapter_dynamic_reward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityReward item) {
        // The divider is hidden on every row except the last adapter position.
        helper.setGone(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);

        helper.setText(R.id.tv_CommentNickNmae, item.getNickName());
        // The gift name fills the view that holds comment text in the other lists.
        helper.setText(R.id.tv_CommentTime, item.getCreate_time()).setText(R.id.tv_CommentInfo, item.getGiftName());
        AvatarWidget avatar_avatarWidget=helper.getView(R.id.riv_CommentUserHead);
        avatar_avatarWidget.setUser(item);
        GlideUtil.setVipLevel((ImageView) helper.getView(com.garmerio.android.im.R.id.img_level), item.getUserMemberLevel());



    }
}
