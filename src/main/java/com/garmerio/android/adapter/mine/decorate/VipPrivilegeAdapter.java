/*
 * Binds VIP privilege entries, showing a name, a short description and an image loaded by URL
 * through GlideUtil. The row layout is supplied by the caller.
 */
package com.garmerio.android.adapter.mine.decorate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.live.Entity_Privilege;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class VipPrivilegeAdapter extends BaseQuickAdapter<Entity_Privilege, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_blname, tv_brief and img_privilege, since convert looks
     * up these views.
     */
    public VipPrivilegeAdapter(int layoutResId, List<Entity_Privilege> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Privilege item) {
        helper.setText(R.id.tv_blname,item.getName())
                .setText(R.id.tv_brief,item.getBrief());
        GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.img_privilege),item.getImgUrl());
    }
}
