/*
 * Binds each Entity_ImgInfo to a grid cell. An item with resId -1 is the add placeholder and shows
 * the camera icon with its delete button hidden, while any other item loads its file through
 * GlideUtil and shows the delete button. The delete button is registered as a clickable child, so
 * the owning listener receives its clicks.
 */
package com.garmerio.android.ui.popwindows.publish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_PicVideo extends BaseQuickAdapter<Entity_ImgInfo, BaseViewHolder> {

    protected Context context;


    public Adapter_PicVideo(List<Entity_ImgInfo> data, Context context) {
        super(R.layout.adapter_pic_video, data);
        this.context = context;
        addChildClickViewIds(R.id.iv_delete_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_ImgInfo entity_videoImgInfo) {
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.riv_SelectImage);
        ImageView ivDele = helper.getView(R.id.iv_delete_file);
        if (entity_videoImgInfo.getResId() == -1) {
            ivDele.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_camera);
        } else {
            GlideUtil.setImgByFile(imageView, entity_videoImgInfo.getFile());
            ivDele.setVisibility(View.VISIBLE);
        }

        // The adapter position is stored again on every bind under the com.like.view.R.id.image
        // key, so the tag follows the view as it is recycled.
        imageView.setTag(com.like.view.R.id.image, position);


    }


}
