/*
 * Sectioned list of entry-animation decorations. Headers show the type name. Items show a cover
 * image loaded through GlideUtil, the decoration name, a default label, and a card selected when
 * its position matches index. Selection is one adapter position, changed through setIndex, which
 * redraws all rows; -1 means none.
 */
package com.garmerio.android.adapter.mine.decorate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RRelativeLayout;
import com.garmerio.android.R;
import com.garmerio.android.entity.mine.Entity_Decorate;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class BaseDecorateEnterAnimAdapter extends BaseSectionQuickAdapter<Entity_Decorate, BaseViewHolder> {
    /**
     * An adapter position that counts header rows. For example, header 0 and items 1–3 with index
     * 3 selects the last item.
     */
    private int index = -1;

    public BaseDecorateEnterAnimAdapter(int sectionHeadResId, int layoutResId, List<Entity_Decorate> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    public BaseDecorateEnterAnimAdapter(List<Entity_Decorate> data) {
        super(R.layout.layout_my_decorate_header_item, R.layout.layout_my_decorate_enter_anim_item, data);
    }

    /**
     * Starts with the given row selected. The value must use header-inclusive positions, as
     * convert compares it against getAdapterPosition.
     */
    public BaseDecorateEnterAnimAdapter(List<Entity_Decorate> data, int index) {
        super(R.layout.layout_my_decorate_header_item, R.layout.layout_my_decorate_enter_anim_item, data);
        this.index = index;
    }


    public int getIndex() {
        return index;
    }

    /**
     * notifyDataSetChanged rebinds every row, so only the row at the new index remains selected.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, Entity_Decorate item) {
        // Header text comes from the item's type name, shown through the io.rong.imkit title id.
        helper.setText(io.rong.imkit.R.id.tv_title, item.getTypeName());
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Decorate item) {
        int pos = helper.getAdapterPosition();
        // The cover view id comes from the com.garmerio.android.im R class, so the item layout
        // must define it there.
        ImageView imageView = helper.getView(com.garmerio.android.im.R.id.img_cover);
        GlideUtil.setImgByUrl(imageView, item.getImgUrl());
        helper.setText(io.rong.imkit.R.id.tv_title,item.getDecorateName());

        RRelativeLayout rRelativeLayout= (RRelativeLayout) helper.getView(R.id.ll_card);

        // An invisible rather than gone label keeps non-default cards the same height as default
        // ones.
        helper.setVisible(R.id.tv_status_label,item.isDefault());

        // The card's selected state is what marks the chosen item; it is reset on every bind, so
        // recycled rows never keep a stale highlight.
        rRelativeLayout.setSelected(pos==index);
    }
}
