/*
 * Binds order messages into adapter_order_msg, putting the message's type name rather than its
 * title in the heading view, with the content below.
 */
package com.garmerio.android.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;

import java.util.List;

public class Adapter_OrderMsgList extends BaseQuickAdapter<Entity_Msg, BaseViewHolder> {

    public Adapter_OrderMsgList(List<Entity_Msg> data) {
        super(R.layout.adapter_order_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Msg item) {
        int position=helper.getAdapterPosition();

        // getTypeName is used as the heading here, whereas the notice list uses getTitle for the
        // same view id.
        helper.setText(R.id.tv_OrderTitle,item.getTypeName())
                .setText(R.id.tv_content,item.getContent());
    }
}
