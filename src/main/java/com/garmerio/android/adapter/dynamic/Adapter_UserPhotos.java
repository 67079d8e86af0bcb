/*
 * Binds each dynamic detail into one photo cell. The image loads from the major image URL when
 * that is non-empty, and otherwise from the content string.
 */
package com.garmerio.android.adapter.dynamic;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_DynamicDetail;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_UserPhotos extends BaseQuickAdapter<Entity_DynamicDetail, BaseViewHolder> {

    public Adapter_UserPhotos(List<Entity_DynamicDetail> data) {
        super(R.layout.adapter_userphoto, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_DynamicDetail item) {
        helper.getAdapterPosition();

        if (!TextUtils.isEmpty(item.getMajorImage())) {
            GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.riv_UserPhoto), item.getMajorImage());
        } else {
            GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.riv_UserPhoto), item.getContent());
        }
        // Hides the video marker for every show type except 1, so only video posts show it.
        helper.setGone(R.id.img_video, item.getShowType() != 1);
    }
}
