/*
 * Supplies one row of the school layout per position entry. convert reads the holder position but
 * sets no view content from the entry.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.userinfo.Entity_Position;

import java.util.List;

public class Adapter_MySchool extends BaseQuickAdapter<Entity_Position, BaseViewHolder> {

    public Adapter_MySchool(List<Entity_Position> data) {
        super(R.layout.adapter_my_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Position item) {
        helper.getAdapterPosition();
    }
}
