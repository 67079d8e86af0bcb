/*
 * Binds decoration categories into layout_decorate_type_item, showing each category's image and
 * class name. The image is loaded through GlideUtil.setImgByUrlNoScale rather than the setImgByUrl
 * used by the other adapters.
 */
package com.garmerio.android.adapter.mine.decorate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.mine.Entity_DecorateType;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class DecorateTypeAdapter extends BaseQuickAdapter<Entity_DecorateType, BaseViewHolder> {
    public DecorateTypeAdapter(List<Entity_DecorateType> data) {
        super(R.layout.layout_decorate_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Entity_DecorateType entity_decorateType) {

        GlideUtil.setImgByUrlNoScale((ImageView) baseViewHolder.getView(R.id.img_type),entity_decorateType.getImageUrl());
        // The name goes into the title id from io.rong.imkit's R class, so the item layout must
        // define that id.
        baseViewHolder.setText(io.rong.imkit.R.id.tv_title,entity_decorateType.getClassName());
    }
}
