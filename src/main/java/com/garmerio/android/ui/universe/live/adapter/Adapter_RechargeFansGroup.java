/*
 * Lists at most four recharge options and highlights the one whose row position equals index. Each
 * price is shown with one of two unit suffixes, picked by type.
 */
package com.garmerio.android.ui.universe.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.order.Entity_Recharge_Option;

import java.util.List;

public class Adapter_RechargeFansGroup extends BaseQuickAdapter<Entity_Recharge_Option, BaseViewHolder> {
    /**
     * Type 3 gives the "海星" suffix. Any other value, including the default 0, gives "海螺".
     */
    private int type;
    /**
     * Starts at 0, so the first option is highlighted until setIndex is called.
     */
    private int index = 0;
    public Adapter_RechargeFansGroup(List<Entity_Recharge_Option> list) {
        super(R.layout.item_recharge_fans_group, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Entity_Recharge_Option item) {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_RechargeNum, item.getDescription());
        String price = item.getPrice() + "";
        holder.setText(R.id.tv_Price, type == 3 ? price + "海星" : price + "海螺");
        // Each row's selected state is recomputed on every bind, so recycled rows never keep an
        // old highlight.
        holder.getView(R.id.ll_RechargeRoot).setSelected(position == index);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    /**
     * The whole list is refreshed because both the old and the new highlighted rows must be
     * rebound.
     */
    public void setIndex( int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four. With six options only the first four show; with two, both show.
        return Math.min(4, super.getItemCount());
    }
}
