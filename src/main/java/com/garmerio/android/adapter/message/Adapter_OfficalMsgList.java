/*
 * Binds official messages: the sender's head image is loaded by URL through GlideUtil, and the
 * title and content fill two text views.
 */
package com.garmerio.android.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_OfficalMsgList extends BaseQuickAdapter<Entity_Msg, BaseViewHolder> {
    public Adapter_OfficalMsgList(List<Entity_Msg> data) {
        super(R.layout.adapter_officical_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Msg item) {
        int position=helper.getAdapterPosition();

        // The head image comes from the item's open head portrait URL, the same field the
        // interaction list shows through its avatar widget.
        GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.riv_Head),item.getOpenHeadPortrait());

        helper.setText(R.id.tv_Title,item.getTitle())
                .setText(R.id.tv_Content,item.getContent());
    }
}
