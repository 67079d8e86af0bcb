/*
 * Renders Entity_BannerItem entries as type cells in adapter_findtype, putting each item's name in
 * tv_TypeName and handing its image URL to GlideUtil for the icon.
 */
package com.garmerio.android.adapter.find;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.home.Entity_BannerItem;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_FindType extends BaseQuickAdapter<Entity_BannerItem, BaseViewHolder> {

    public Adapter_FindType(List<Entity_BannerItem> data) {
        super(R.layout.adapter_findtype, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_BannerItem item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position

        // The name is shown here, whereas the game cells of Adapter_FindMoreTypeItem, which use
        // the same view ids, show an alias.
        helper.setText(R.id.tv_TypeName, item.getName());
        ImageView iv_TyoeIcon = helper.getView(R.id.iv_TyoeIcon);
        GlideUtil.setImgByUrl(iv_TyoeIcon, item.getImgUrl());
    }
}
