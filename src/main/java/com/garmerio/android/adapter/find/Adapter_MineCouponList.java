/*
 * Lists Entity_Coupon entries in adapter_coupon_list rows, showing the amount, the end of validity
 * and the rule text. It also registers tv_user_coupon as a child click view, so the hosting screen
 * can react to the use-coupon button through BaseQuickAdapter's child click listener.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.userinfo.coupon.Entity_Coupon;

import java.util.List;

/**
 * @dec: 我的优惠券列表
 */

public class Adapter_MineCouponList extends BaseQuickAdapter<Entity_Coupon, BaseViewHolder> {

    protected Context context;

    public Adapter_MineCouponList(List<Entity_Coupon> data, Context context) {
        super(R.layout.adapter_coupon_list, data);
        this.context = context;
        // Registering in the constructor makes BaseQuickAdapter forward tv_user_coupon taps in
        // every row to the OnItemChildClickListener the caller sets.
        addChildClickViewIds(R.id.tv_user_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Coupon item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position
        // The end time follows the fixed prefix 有效期至 exactly as the entity returns it, with no
        // date formatting applied here.
        helper.setText(R.id.showprice_txt, item.getCouponMoney()).
                setText(R.id.valid_date, "有效期至 " + item.getEffectiveEndTime()).
                setText(R.id.tv_coupon_rule, item.getCouponDesc());
    }

}
