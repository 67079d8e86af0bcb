/*
 * Binds blocked users: the blocked user's name and image, plus a remove button. Taps on that
 * button are routed to the adapter's child-click listener, which the host registers.
 */
package com.garmerio.android.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_BlackList extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    public Adapter_BlackList(List<Entity_UserCenter> data) {
        super(R.layout.adapter_blacklist, data);
        // Registering the id here is what makes taps on tv_remove_black reach the child-click
        // listener. Without it, the button gets no adapter callbacks.
        addChildClickViewIds(R.id.tv_remove_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {
        int position=helper.getAdapterPosition();
        // Uses the blocked user's name and image fields of Entity_UserCenter, not the nickname and
        // head portrait used in the recommend list.
        helper.setText(R.id.tv_blname,item.getBackUserName());
        GlideUtil.setImgByUrl((ImageView)helper.getView(R.id.riv_SlideBg),item.getBackUserImage());
    }
}
