/*
 * Binds fan-privilege rows: the label comes from the privilege type, and an icon loads from its
 * image URL. The description is shown either as text or as a second image loaded from the
 * description itself, depending on its desc type.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.live.Entity_Privilege;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class LivePrivilegeListAdapter extends BaseQuickAdapter<Entity_Privilege, BaseViewHolder> {
    public LivePrivilegeListAdapter(int layoutResId, @Nullable List<Entity_Privilege> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Entity_Privilege entity_privilege) {
        int position = baseViewHolder.getAdapterPosition();

        baseViewHolder.setText(R.id.tv_fans_privilege_label, entity_privilege.getType());
        GlideUtil.setImgByUrl((ImageView) baseViewHolder.getView(R.id.img_fans_privilege), entity_privilege.getImageUrl());
        // TextUtils.equals accepts null, so any desc type other than "text", null included, makes
        // the description be treated as an image URL.
        if (TextUtils.equals(entity_privilege.getDescType(), "text")) {
            // Both visibilities are set in each branch because a recycled row may still show the
            // other branch's view.
            baseViewHolder.setText(R.id.tv_fans_privilege_brief, entity_privilege.getDescription())
                    .setVisible(R.id.img_fans_privilege_logo, false)
                    .setVisible(R.id.tv_fans_privilege_brief,true);
        } else {
            baseViewHolder.setVisible(R.id.img_fans_privilege_logo, true)
                    .setVisible(R.id.tv_fans_privilege_brief, false);
            // The description image is loaded fit-center into the logo view, so it keeps its
            // aspect ratio inside that view.
            GlideUtil.setImgByUrlFitCenter((ImageView) baseViewHolder.getView(R.id.img_fans_privilege_logo),entity_privilege.getDescription());
        }
    }

    public void setChatRoom(boolean b) {
    }
}
