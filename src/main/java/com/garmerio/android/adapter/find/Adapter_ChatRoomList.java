/*
 * Supplies RecyclerView rows for a list of Entity_MoreFindType items, inflating
 * adapter_chatroom_list for each row through BaseQuickAdapter, which owns the data list and calls
 * convert once for every row it binds.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.find.Entity_MoreFindType;

import java.util.List;

/**
 * @dec: 聊天室列表
 */

public class Adapter_ChatRoomList extends BaseQuickAdapter<Entity_MoreFindType, BaseViewHolder> {

    protected Context context;

    /**
     * The given list becomes BaseQuickAdapter's data, and the context is stored in a protected
     * field that subclasses can read.
     */
    public Adapter_ChatRoomList(List<Entity_MoreFindType> data, Context context) {
        super(R.layout.adapter_chatroom_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_MoreFindType item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position
    }
}
