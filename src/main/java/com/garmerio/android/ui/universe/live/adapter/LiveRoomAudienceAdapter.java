/*
 * Shows the avatars of at most three audience members in list order, each with a first-, second-
 * or third-place ranking icon chosen by row position.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class LiveRoomAudienceAdapter extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    public LiveRoomAudienceAdapter(int layoutResId, @Nullable List<Entity_UserCenter> data) {
        super(layoutResId, data);
    }
    /**
     * Builds the adapter with no data list; items are supplied later through the base adapter.
     */
    public LiveRoomAudienceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public int getItemCount() {
        // Counts only the data list and caps it at three. Five users give three rows; two users
        // give two.
        return Math.min(3, getData().size());
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {
        int position = helper.getAdapterPosition();
        ImageView rankLevelImg = helper.getView(R.id.img_contribute_ranking);
        ImageView img = helper.getView(R.id.img);
        GlideUtil.setImgByUrl(img, item.getHeadPortrait());
        // The count cap keeps positions within 0 to 2, so each row gets one of the three ranking
        // icons.
        switch (position) {
            case 0:
                rankLevelImg.setImageResource(R.mipmap.icon_ranking_1);
                break;
            case 1:
                rankLevelImg.setImageResource(R.mipmap.icon_ranking_2);
                break;
            case 2:
                rankLevelImg.setImageResource(R.mipmap.icon_ranking_3);
                break;
        }
    }
}
