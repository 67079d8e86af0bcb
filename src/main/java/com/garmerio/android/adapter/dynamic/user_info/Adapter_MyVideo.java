/*
 * Shows picked media as a three-column grid. An entry whose resource id is -1 is the add button
 * and shows the redPicId icon; every other entry loads its file through Glide. Each image view is
 * tagged with its adapter position, and the left and right spacer views stay visible only in the
 * first and last column.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.ui.popwindows.publish.Entity_ImgInfo;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_MyVideo extends BaseQuickAdapter<Entity_ImgInfo, BaseViewHolder> {
    protected Context context;
    /**
     * Icon shown for the add entry; the three-argument constructor replaces it.
     */
    private int redPicId = R.mipmap.ic_takevideo;

    public Adapter_MyVideo(List<Entity_ImgInfo> data, Context context) {
        super(R.layout.adapter_my_video, data);

        this.context = context;
    }

    public Adapter_MyVideo(List<Entity_ImgInfo> data, Context context,int redPicId) {
        super(R.layout.adapter_my_video, data);

        this.context = context;
        this.redPicId = redPicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_ImgInfo item) {
        int position = helper.getAdapterPosition();

        ImageView mImageView = helper.getView(R.id.iv_VideoBg);
        if (item.getResId() == -1) {        //添加的图片为相机那个图标
            mImageView.setImageResource(redPicId);
        } else {
            GlideUtil.setImgByFile(mImageView, item.getFile());
        }

        mImageView.setTag(com.like.view.R.id.image, position);
        // Column index within the three-column grid: 0 keeps only leftView, 2 keeps only
        // rightView, and 1 hides both. For example, position 5 gives 2, so only rightView shows.
        int value = position % 3;
        helper.setGone(R.id.leftView, value != 0)
                .setGone(R.id.rightView, value != 2);
    }
}
