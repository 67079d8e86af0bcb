/*
 * Lists config entries as rows in the position layout, writing only each entry's remark into the
 * tv_Position text view.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.userinfo.edit_userifo.Entity_Config;

import java.util.List;

public class Adapter_MyPosition extends BaseQuickAdapter<Entity_Config, BaseViewHolder> {

    public Adapter_MyPosition(List<Entity_Config> data) {
        super(R.layout.adapter_my_position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Config item) {
        helper.getAdapterPosition();

        helper.setText(R.id.tv_Position, item.getRemark());
    }
}
