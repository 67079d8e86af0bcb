/*
 * Binds fan-group ranking rows with points, nickname, avatar, rank label and member level. The pos
 * field switches every row between monthly points with the level hidden and total points with the
 * level shown.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.live.Entity_Rank_User;

import java.util.List;

public class LiveRoomGroupFansRankingAdapter extends BaseQuickAdapter<Entity_Rank_User, BaseViewHolder> {

    private boolean isChatRoom = false;
    /**
     * 0 selects monthly points and hides the level; any other value selects total points. setPos
     * does not refresh, so the list must be rebound afterwards for the change to show.
     */
    private int pos = 0;

    public void setChatRoom(boolean b) {
        isChatRoom = b;
    }

    public int getPos() {
        return pos;
    }
    public void setPos(int pos1) {
        pos = pos1;
    }
    public LiveRoomGroupFansRankingAdapter(int layoutResId, @Nullable List<Entity_Rank_User> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Entity_Rank_User item) {
        int position = helper.getAdapterPosition();
        AvatarWidget avatarWidget = helper.getView(R.id.img);
        TextView tvRanking = helper.getView(R.id.tv_rank);

        // For example, with pos 0 and a monthly total of 120 the row reads "120积分".
        helper.setText(R.id.tv_star_count,pos == 0 ? item.getMonthIntegral() + "积分" : item.getTotalIntegral() + "积分");
        helper.setText(R.id.tv_nick_name, item.getNickName());
        avatarWidget.setAvatar(item.getHeadPortrait());
        // The rank string from the item is preferred. When it is empty or null, the 1-based row
        // position is used, so the fifth row (position 4) shows "5".
        tvRanking.setText(!TextUtils.isEmpty(item.getRank()) ? item.getRank() : "" + (position + 1));
        // setGone(true) hides the level exactly when monthly points are shown.
        helper.setGone(R.id.tv_audience_level, pos == 0);
        // A member level of 0 is displayed as "1"; any other level is shown as is.
        helper.setText(R.id.tv_audience_level, item.getMemberLevel() == 0 ? "1" : "" + item.getMemberLevel());
    }

}
