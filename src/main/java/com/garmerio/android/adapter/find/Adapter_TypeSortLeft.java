// The single-choice list of Pop_Type_SmartSort (smart-sort or gender options from a string array).
package com.garmerio.android.adapter.find;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;

import java.util.List;

/**
 * One row per option text. The row at index is drawn as selected; -1 means none.
 */
public class Adapter_TypeSortLeft extends BaseQuickAdapter<String, BaseViewHolder> {

    protected int index = 0;

    public Adapter_TypeSortLeft(List<String> data) {
        super(R.layout.adapter_typesort_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_SortName, item);
        helper.setTextColor(R.id.tv_SortName, adapterPosition == index ? Color.parseColor("#617BE8") : Color.parseColor("#333333"));
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
