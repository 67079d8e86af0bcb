/*
 * Binds Entity_GameInfo items to the adapter_findtypeitem cell, putting the alias in tv_TypeName
 * and the image URL into the icon through GlideUtil; Adapter_FindMoreType creates one of these for
 * each section's nested grid.
 */
package com.garmerio.android.adapter.find;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.find.Entity_GameInfo;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_FindMoreTypeItem extends BaseQuickAdapter<Entity_GameInfo, BaseViewHolder>{

    public Adapter_FindMoreTypeItem(List<Entity_GameInfo> data) {
        super(R.layout.adapter_findtypeitem, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_GameInfo item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position

        helper.setText(R.id.tv_TypeName, item.getAlias());
        ImageView iv_TyoeIcon = helper.getView(R.id.iv_TyoeIcon);
        // Called on each bind with the current item's URL, so a recycled cell is pointed at the
        // new item's image.
        GlideUtil.setImgByUrl(iv_TyoeIcon, item.getImgUrl());
    }
}
