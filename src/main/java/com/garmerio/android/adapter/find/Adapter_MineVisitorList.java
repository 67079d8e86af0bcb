/*
 * Binds Entity_Visitor records to adapter_visitor_list rows. It builds the member level image URL
 * with Urls.vipLevel and loads it without scaling, hands the whole visitor to AvatarWidget, and
 * fills in the nickname, visit time and signature.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.config.Urls;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.mine.order.Entity_Visitor;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_MineVisitorList extends BaseQuickAdapter<Entity_Visitor, BaseViewHolder> {
    protected Context context;

    public Adapter_MineVisitorList(List<Entity_Visitor> data, Context context) {
        super(R.layout.adapter_visitor_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Visitor item) {
        //等级
        ImageView imgLevel = helper.getView(com.garmerio.android.im.R.id.img_level);
        // The level is turned into a URL here and loaded through setImgByUrlNoScale, whereas the
        // fans list passes the level straight to GlideUtil.setVipLevel.
        String url = Urls.vipLevel(item.getUserMemberLevel());
        GlideUtil.setImgByUrlNoScale(imgLevel,url);
        //头像
        AvatarWidget avatarWidget = helper.getView(R.id.avatarWidget);
        // As in the fans list, the entity is passed whole rather than as a single portrait URL.
        avatarWidget.setUser(item);
        helper.setText(R.id.tv_nick_name,item.getUserNickName())
                .setText(R.id.tv_time,item.getCreate_time())
                .setText(R.id.tv_tip_text,item.getUserPersonalSignature());
    }
}
