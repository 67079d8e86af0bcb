/*
 * Fills each row of a recommendation list with one user entry. Nickname, skill price text, skill
 * name, fan count and title go into text views, and the main image and head portrait are loaded by
 * URL through GlideUtil. BaseQuickAdapter inflates adapter_recommend and calls convert each time a
 * row is bound or recycled.
 */
package com.garmerio.android.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_Recommend extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    protected  Context context;

    public Adapter_Recommend(List<Entity_UserCenter> data, Context context) {
        super(R.layout.adapter_recommend, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {
        int position=helper.getAdapterPosition();

        helper.setText(R.id.tv_NickNmae,item.getNickName())
                .setText(R.id.tv_Price,item.getSkillPriceDesc())
                .setText(R.id.tv_LabelDesc,item.getSkillName())
                .setText(R.id.tv_CollectNum,item.getFansCount()+"")
                .setText(R.id.tv_Title,item.getTitle())
        ;

        // Both images load from URLs into views owned by this holder, so a recycled row is given
        // the new item's URLs each time it is bound.
        GlideUtil.setImgByUrl((ImageView)helper.getView(R.id.riv_ReccommendBg),item.getMajorImage());
        GlideUtil.setImgByUrl((ImageView)helper.getView(R.id.riv_UserHead),item.getHeadPortrait());

    }
}
