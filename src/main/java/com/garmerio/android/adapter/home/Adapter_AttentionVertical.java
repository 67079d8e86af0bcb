/*
 * Binds followed-user rows that each hold a three-column picture grid. The nested grid adapter is
 * created on a holder's first bind and refreshed with new data on later binds. The grid contents
 * do not come from the bound item: every row gets the same five-entry list.
 */
package com.garmerio.android.adapter.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;

import java.util.ArrayList;
import java.util.List;

public class Adapter_AttentionVertical extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    protected Context context;

    public Adapter_AttentionVertical(List<Entity_UserCenter> entity_dynamicDetail_list, Context context) {
        super(R.layout.adapter_attentionvertical, entity_dynamicDetail_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_UserCenter item) {

        final int position = helper.getAdapterPosition();


        RecyclerView mrv_PicList = helper.getView(R.id.mrv_PicList);
        RecyclerView.Adapter adapter = mrv_PicList.getAdapter();

        // Five copies of the string "1", so every row's grid has five cells, laid out as a row of
        // 3 and a row of 2, and each cell loads "1" as its image URL.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        // A null adapter means the holder is new. Otherwise the existing
        // Adapter_AttentionVertical_PicItem is reused, so recycled rows do not pile up new
        // adapters.
        if (adapter == null) {
            mrv_PicList.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new Adapter_AttentionVertical_PicItem(list);
            mrv_PicList.setAdapter(adapter);
        } else {
            ((Adapter_AttentionVertical_PicItem) adapter).setNewData(list);
        }
    }



}
