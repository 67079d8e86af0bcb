/*
 * Builds a filter screen of sort groups, each a titled section with a three-column nested grid of
 * choices, and stores one selected index per group in the group entity. convert gives the nested
 * Adapter_TypeSort_RightItem the group's values, its own row position and the stored selection. A
 * tap in the nested grid comes back to onItemClick, which finds the group by that stored position,
 * records the tapped index and redraws the whole list so the new highlight appears.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.find.Entity_GameSortValue;
import com.garmerio.android.view.MyRecyclerView;

import java.util.List;

/**
 * @dec:类型筛选界面
 */

public class Adapter_TypeSort_Right extends BaseQuickAdapter<Entity_GameSortValue, BaseViewHolder> implements OnItemClickListener {
    protected Context context;


    public Adapter_TypeSort_Right(List<Entity_GameSortValue> data, Context context) {
        super(R.layout.adapter_findmoretype, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_GameSortValue item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position
        helper.setText(R.id.tv_SortRootTitle, item.getName());

        MyRecyclerView rv_FindInMoreType = helper.getView(R.id.mrv_MoreTypeItem);
        // Three spans per row here, compared with four in Adapter_FindMoreType, which inflates the
        // same adapter_findmoretype layout.
        rv_FindInMoreType.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView.Adapter adapter1 = rv_FindInMoreType.getAdapter();
        if (adapter1 == null) {
            adapter1 = new Adapter_TypeSort_RightItem(item.getValue());
            rv_FindInMoreType.setAdapter(adapter1);
        } else {
            ((Adapter_TypeSort_RightItem) adapter1).setNewData(item.getValue());
        }
        ((Adapter_TypeSort_RightItem) adapter1).setOnItemClickListener(this);
        ((Adapter_TypeSort_RightItem) adapter1).setParentPos(adapterPosition);
        ((Adapter_TypeSort_RightItem) adapter1).setIndex(item.getSelectpos());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Adapter_TypeSort_RightItem adapterSort = (Adapter_TypeSort_RightItem) adapter;
        int parentPos = adapterSort.getParentPos();
        Entity_GameSortValue item = getItem(parentPos);
        // For example, tapping the third choice inside the group at position 1 sets that group's
        // selectpos to 2.
        item.setSelectpos(position);
        // A full refresh rebinds every section, and that is how the new index reaches the nested
        // adapter through setIndex in convert.
        notifyDataSetChanged();
    }
}
