/*
 * Lists coupons with single selection held in index, where -1 means nothing is chosen. When
 * canUseList is false, every row gets the unusable background and its select marker is hidden.
 * Otherwise backgrounds alternate by position, setSelectIndex toggles the choice, and getCouponId
 * and getSelected read it back.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_Coupon;

import java.util.List;

public class Adapter_PopCouponList extends BaseQuickAdapter<Entity_Coupon, BaseViewHolder> {
    protected Context context;
    protected boolean canUseList;
    /**
     * Selected row position, or -1 when none; every reader checks for -1 before calling getItem.
     */
    private int index = -1;

    public Adapter_PopCouponList(List<Entity_Coupon> data, Context context, boolean canUseList) {
        super(R.layout.adapter_pop_coupon_list, data);
        this.context = context;
        this.canUseList = canUseList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Coupon item) {
        int position = helper.getAdapterPosition();

        // For a usable list, even positions get the blue background and odd positions the orange
        // one, so position 0 is blue and position 1 is orange.
        helper.setBackgroundResource(R.id.rl_LeftBg, !canUseList ? R.mipmap.ic_nouse_coupon :
                        (position % 2 == 0 ? R.mipmap.ic_coupon_blue : R.mipmap.ic_coupon_orange))
                .setGone(R.id.tv_Select, !canUseList);

        // The marker is selected only on the row whose position equals index, so at most one row
        // shows as chosen.
        helper.getView(R.id.tv_Select).setSelected(position == index);
        helper.setText(R.id.tv_Value, item.getCouponMoney())
                .setText(R.id.tv_EffectiveDate, "有效期至 " + item.getEffectiveEndTime())
                .setText(R.id.tv_use_ruler, item.getCouponDesc());
    }

    public int getIndex() {
        return index;
    }

    public String getCouponId(){
        return index == -1 ? "" : getItem(getIndex()).getId();
    }

    /**
     * Passing the currently selected index clears it to -1, and any other valid index replaces it.
     * For example, index 2 followed by setSelectIndex(2) gives -1. Out-of-range input changes
     * nothing.
     */
    public void setSelectIndex(int index) {
        if (index > -1 && index < getItemCount()) {
            this.index = index == this.index ? -1 : index;
            notifyDataSetChanged();
        }
    }

    public Entity_Coupon getSelected(){
        return index == -1 ? null : getItem(index);
    }
}
