/*
 * Binds contribution-ranking rows. The first three positions get medal images, and later rows show
 * their 1-based rank as text. The amount column shows gift coin or gift integral depending on
 * isChatRoom.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.live.Entity_Rank_User;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class LiveRoomRankingAudienceAdapter extends BaseQuickAdapter<Entity_Rank_User, BaseViewHolder> {
    /**
     * False by default, which shows gift integral. setChatRoom does not refresh, so it must be
     * called before binding or be followed by a rebind.
     */
    private boolean isChatRoom = false;

    public void setChatRoom(boolean b) {
        isChatRoom = b;
    }

    public LiveRoomRankingAudienceAdapter(int layoutResId, @Nullable List<Entity_Rank_User> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Rank_User item) {
        int position = helper.getAdapterPosition();

        ImageView rankingLevelImg = helper.getView(R.id.img_ranking_level);
        AvatarWidget avatarView = helper.getView(R.id.img);
        TextView rankingLevelTV = helper.getView(R.id.tv_rank);

        helper.setText(R.id.tv_nick_name, item.getNickName());
        GlideUtil.setVipLevel(helper.getView(R.id.tv_audience_level), item.getMemberLevel()  + "");
        // True shows total reward gift coin; false shows total reward gift integral.
        helper.setText(R.id.tv_star_count, isChatRoom ? item.getTotalRewardGiftCoin() : item.getTotalRewardGiftIntegral());

        avatarView.setAvatar(item.getHeadPortrait());
        // Both visibilities are reset on every bind because a recycled row may come from a
        // top-three row or from a lower one. The default case below reverses them for positions
        // past 2.
        rankingLevelImg.setVisibility(View.VISIBLE);
        rankingLevelTV.setVisibility(View.GONE);
        switch (position) {
            case 0:
                rankingLevelImg.setImageResource(R.mipmap.icon_contribute_ranking_level_1);
                break;
            case 1:
                rankingLevelImg.setImageResource(R.mipmap.icon_contribute_ranking_level_2);
                break;
            case 2:
                rankingLevelImg.setImageResource(R.mipmap.icon_contribute_ranking_level_3);
                break;
            default:
                rankingLevelTV.setVisibility(View.VISIBLE);
                // The rank is 1-based, so position 3 shows "4".
                rankingLevelTV.setText(String.valueOf(position +1));
                rankingLevelImg.setVisibility(View.GONE);
                break;
        }
    }

}
