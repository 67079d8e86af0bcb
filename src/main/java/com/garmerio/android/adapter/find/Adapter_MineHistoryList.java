/*
 * Supplies history rows for a list of Entity_MoreFindType items, inflating adapter_history_list
 * for each row; BaseQuickAdapter owns the data list and calls convert once for every bound row.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.find.Entity_MoreFindType;

import java.util.List;

 /*
 * @dec: 我的历史记录界面
 */
public class Adapter_MineHistoryList extends BaseQuickAdapter<Entity_MoreFindType, BaseViewHolder>{

    protected Context context;

    /**
     * The list becomes the adapter's data, and the context is kept in a protected field.
     */
    public Adapter_MineHistoryList(List<Entity_MoreFindType> data, Context context) {
        super(R.layout.adapter_history_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_MoreFindType item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position
    }
}
