/*
 * Binds message-center entries: title, content, and a background drawable resource from the item
 * applied to a rounded image. The bottomLine view is toggled by row position.
 */
package com.garmerio.android.adapter.message;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmerio.android.R;
import com.garmerio.android.entity.Entity_Message.Entity_MessageCenter;

import java.util.List;

public class Adapter_Message extends BaseQuickAdapter<Entity_MessageCenter, BaseViewHolder> {

    protected Context context;

    public Adapter_Message(List<Entity_MessageCenter> data, Context mContext) {
        super(R.layout.adapter_message, data);
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_MessageCenter item) {
        helper.setText(R.id.title_txt,item.getTitle());
        helper.setText(R.id.content_txt,item.getContent());
        // setGone(id, true) hides the view. With 4 items, positions 0–2 get true (hidden) and
        // position 3 gets false, so bottomLine is shown only on the final row.
        helper.setGone(R.id.bottomLine,helper.getAdapterPosition()==(getItemCount()-1)?false:true);
        ((RoundedImageView)helper.getView(R.id.show_img)).setBackgroundResource(item.getBgResource());
    }
}
