// The value grid inside one group of Adapter_TypeSort_Right (Pop_Type_Sort).
package com.garmerio.android.adapter.find;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;

import java.util.List;

/**
 * The values of one sort group. parentPos is the group's position in the outer list, so a click
 * can be traced back to its group; index is the group's selected value.
 */
public class Adapter_TypeSort_RightItem extends BaseQuickAdapter<String, BaseViewHolder> {

    protected int parentPos;
    protected int index = -1;

    public Adapter_TypeSort_RightItem(List<String> data) {
        super(R.layout.adapter_typesort_rightitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        boolean selected = adapterPosition == index;
        helper.setText(R.id.tv_SortValue, item);
        helper.setTextColor(R.id.tv_SortValue, selected ? Color.WHITE : Color.parseColor("#333333"));
        helper.setBackgroundColor(R.id.tv_SortValue, selected ? Color.parseColor("#617BE8") : Color.parseColor("#F5F5F5"));
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
