/*
 * Binds system-notice messages into adapter_system_msg, with the message title in tv_OrderTitle
 * and its content in tv_content.
 */
package com.garmerio.android.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;

import java.util.List;

public class Adapter_OfficeNoticeMsgList extends BaseQuickAdapter<Entity_Msg, BaseViewHolder> {

    public Adapter_OfficeNoticeMsgList(List<Entity_Msg> data) {
        super(R.layout.adapter_system_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Msg item) {
       int position=helper.getAdapterPosition();
       // The title view keeps the tv_OrderTitle id, so the layout must define a view with that id.
       helper.setText(R.id.tv_OrderTitle,item.getTitle())
               .setText(R.id.tv_content,item.getContent());
    }
}
