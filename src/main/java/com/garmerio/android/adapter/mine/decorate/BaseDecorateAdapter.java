/*
 * Sectioned list of decoration items. Header rows show the type name. Item rows show an
 * AvatarWidget image, the decoration name, a card marked selected when its position equals index,
 * and a label for default items. Callers may pass their own header and item layouts, or a starting
 * selection. setIndex changes the selection and redraws every row.
 */
package com.garmerio.android.adapter.mine.decorate;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RLinearLayout;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.mine.Entity_Decorate;

import java.util.List;

public class BaseDecorateAdapter extends BaseSectionQuickAdapter<Entity_Decorate, BaseViewHolder> {
    /**
     * Holds an adapter position, and headers count as positions. With a header at 0 and items at 1
     * and 2, choosing the second item means index 2. -1 selects nothing.
     */
    private int index=-1;

    public BaseDecorateAdapter(int headResId, int layoutResId, List<Entity_Decorate> data) {
        super(headResId, layoutResId, data);
    }

    public BaseDecorateAdapter(List<Entity_Decorate> data) {
        super(R.layout.layout_my_decorate_header_item, R.layout.layout_my_decorate_item, data);
    }
    /**
     * Lets the caller open the list with a row already selected, using the same position rule as
     * setIndex.
     */
    public BaseDecorateAdapter(List<Entity_Decorate> data,int index) {
        super(R.layout.layout_my_decorate_header_item, R.layout.layout_my_decorate_item, data);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Rebinding all rows is what clears the old card's selected state and sets the new one.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, Entity_Decorate entity_decorate) {
        // The title view id is resolved through io.rong.imkit's R class, so the header layout must
        // contain a view with that id.
        baseViewHolder.setText(io.rong.imkit.R.id.tv_title,entity_decorate.getTypeName());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Entity_Decorate entity_decorate) {
        int pos = baseViewHolder.getAdapterPosition();
        // The image goes through AvatarWidget.setAvatar here, not through GlideUtil as in the
        // other decorate adapters.
        AvatarWidget imageView = (AvatarWidget)baseViewHolder.getView(io.rong.imkit.R.id.img_cover);

        imageView.setAvatar(entity_decorate.getImgUrl());
        baseViewHolder.setText(io.rong.imkit.R.id.tv_title,entity_decorate.getDecorateName());
        RLinearLayout rLinearLayout= baseViewHolder.getView(R.id.ll_card);

        rLinearLayout.setSelected(pos==index);
        // setVisible hides the label without removing its space, so card sizes stay the same
        // whether or not the item is default.
        baseViewHolder.setVisible(R.id.tv_status_label,entity_decorate.isDefault());

    }
}
