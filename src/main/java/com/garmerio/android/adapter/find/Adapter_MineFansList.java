/*
 * Binds Entity_Fan records to adapter_fans_list rows. The fan object itself goes to
 * AvatarWidget.setUser, the text fields come from the entity's nickname, signature, area and
 * creation time, and the member level icon is loaded through GlideUtil.setVipLevel.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.userinfo.fans.Entity_Fan;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

/**
 * @dec: 我的粉丝列表
 */

public class Adapter_MineFansList extends BaseQuickAdapter<Entity_Fan, BaseViewHolder> {

    protected Context context;

    public Adapter_MineFansList(List<Entity_Fan> data, Context context) {
        super(R.layout.adapter_fans_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Fan item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position
        AvatarWidget avatarWidget = helper.getView(R.id.avatarWidget);
        // The whole entity is passed rather than a single image URL, so the widget reads from the
        // same object the row's text comes from.
        avatarWidget.setUser(item);

        helper.setText(R.id.tv_NickName, item.getUserNickName())
                .setText(R.id.tv_Sign, item.getUserPersonalSignature())
                .setText(R.id.tv_Address, item.getUserAreaName())
                .setText(R.id.tv_Date, item.getCreate_time());
        // The id comes from com.garmerio.android.im.R rather than the app's own R, so the fans row
        // layout must include a view carrying that id.
        ImageView imgLevel = helper.getView(com.garmerio.android.im.R.id.img_level);
        GlideUtil.setVipLevel(imgLevel, item.getUserMemberLevel());
    }

}
