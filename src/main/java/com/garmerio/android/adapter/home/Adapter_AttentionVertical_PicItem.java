/*
 * Renders one cell per string in a nested picture grid, loading each string as an image URL. When
 * the parent post is marked as a video, every cell shows a play icon and loads the parent's major
 * image instead of its own string, if that image is usable. setCover and setVideo each redraw the
 * whole grid. The parent position and id are only stored here, for the owning adapter to read
 * back.
 */
package com.garmerio.android.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_AttentionVertical_PicItem extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Row of the owning list that this grid belongs to; the parent sets it on bind.
     */
    private int parentPos;
    private String majorImage;

    private String parentid;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public Adapter_AttentionVertical_PicItem(List<String> entity_dynamicDetail_list) {
        super(R.layout.adapter_attentionvertical_picitem, entity_dynamicDetail_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

        final int position = helper.getAdapterPosition();

        helper.setGone(R.id.iv_Play, !isVideo);

        String cover = item;
        // A major image that is empty or the literal text "null" is ignored, and the cell's own
        // string is used. For example, a video with majorImage "null" loads the item's URL.
        if (isVideo && !TextUtils.isEmpty(majorImage) && !TextUtils.equals(majorImage, "null")) {
            cover = majorImage;
        }
        ImageView imageView = helper.getView(R.id.riv_UserDynamicPhoto);
        GlideUtil.setImgByUrl(imageView, cover);

    }

    private boolean isVideo;

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Redraws every cell, because both the play icon and the choice of cover depend on this flag.
     */
    public void setVideo(boolean video) {
        isVideo = video;
        notifyDataSetChanged();
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    /**
     * Redraws every cell; the cover only changes what cells show while isVideo is true.
     */
    public void setCover(String majorImage) {
        this.majorImage = majorImage;
        notifyDataSetChanged();
    }
}
