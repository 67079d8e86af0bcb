/*
 * Binds banner items into a horizontally scrolling row of slides, each loading its image by URL.
 */
package com.garmerio.android.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.home.Entity_BannerItem;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_HomeCenter extends BaseQuickAdapter<Entity_BannerItem, BaseViewHolder> {

    public Adapter_HomeCenter(List<Entity_BannerItem> entity_dynamicDetail_list) {
        super(R.layout.adapter_homecenter, entity_dynamicDetail_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_BannerItem item) {

        final int position = helper.getAdapterPosition();


        // The left spacer is set gone on the first slide and the right spacer on the last. With a
        // single item, both spacers are gone.
        helper.setGone(R.id.tv_LeftSpace, position == 0)
                .setGone(R.id.tv_RightSpace, position == getItemCount() - 1);

        GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.riv_SlideBg), item.getImgUrl());
    }



}
