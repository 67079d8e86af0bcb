/*
 * Binds online-audience rows with nickname, member-level view and avatar. The rank label is hidden
 * on every row.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class LiveRoomOnlineAudienceAdapter extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {
    public LiveRoomOnlineAudienceAdapter(int layoutResId, @Nullable List<Entity_UserCenter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {
        AvatarWidget avatarView = helper.getView(R.id.img);
        TextView rankingLevelTV = helper.getView(R.id.tv_rank);

        helper.setText(R.id.tv_nick_name, item.getNickName());
        // The member level is passed as a string; level 5 becomes "5".
        GlideUtil.setVipLevel(helper.getView(R.id.tv_audience_level), item.getMemberLevel()  + "");

        avatarView.setAvatar(item.getHeadPortrait());
        // Hidden on every bind, so no row shows a rank label, recycled rows included.
        rankingLevelTV.setVisibility(View.GONE);
    }

}
