/*
 * Lists Entity_Skill providers in adapter_type_user rows, showing the nickname, level, rating, an
 * optional label, price with unit and order count, and loading the portrait through GlideUtil.
 */
package com.garmerio.android.adapter.find;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_TypeUser extends BaseQuickAdapter<Entity_Skill, BaseViewHolder> {


    public Adapter_TypeUser(List<Entity_Skill> data) {
        super(R.layout.adapter_type_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Skill item) {

        // The divider is hidden on every row except the last one. With 5 items only position 4
        // keeps bottomLine, because getItemCount() - 1 is 4.
        helper.setGone(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);
        // An empty or null label makes tv_BottomLabel invisible but keeps its space, because
        // setVisible switches between VISIBLE and INVISIBLE rather than GONE.
        helper.setText(R.id.tv_NickName, item.getNickName())
                .setText(R.id.tv_Label, "等级：" + item.getLevelDesc())
                .setText(R.id.tv_Rank, "评分：" + item.getRank())
                .setText(R.id.tv_BottomLabel, item.getLabelDesc())
                .setVisible(R.id.tv_BottomLabel,!TextUtils.isEmpty(item.getLabelDesc()))
                .setText(R.id.tv_Price, item.getPrice() + item.getUnit())
                .setText(R.id.tv_orderNum, "接单量：" + item.getOrderNum());

        ImageView iv_TyoeIcon = helper.getView(R.id.iv_TyoeIcon);
        GlideUtil.setImgByUrl(iv_TyoeIcon, item.getHeadPortrait());
    }

}
