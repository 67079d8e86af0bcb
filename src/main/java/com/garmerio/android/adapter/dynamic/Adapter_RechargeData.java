/*
 * Lists recharge amounts as rows of received amount, price and coin icon; the row at index is
 * marked selected, and type picks the icon for every row.
 */
package com.garmerio.android.adapter.dynamic;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.order.Entity_Recharge_Option;

import java.util.List;

public class Adapter_RechargeData extends BaseQuickAdapter<Entity_Recharge_Option, BaseViewHolder> {


    public Adapter_RechargeData(List<Entity_Recharge_Option> data) {
        super(R.layout.adapter_rechargedata, data);
    }


    /**
     * Holds the selected position; the default of 0 marks the first option.
     */
    private int index = 0;


    @Override

    protected void convert(BaseViewHolder helper, Entity_Recharge_Option item) {
        int adapterPosition = helper.getAdapterPosition();
        // The same selected flag goes to the amount, price and unit views, so all three switch
        // state together.
        helper.getView(R.id.tv_RechargeNum).setSelected(adapterPosition == index);
        helper.setText(R.id.tv_RechargeNum, item.getReceivedAmount());
        helper.getView(R.id.tv_Price).setSelected(adapterPosition == index);
        helper.setText(R.id.tv_Price, item.getPaymentAmount());
        helper.getView(R.id.tv_RechargeUnit).setSelected(adapterPosition == index);

        ImageView img_coin_type = helper.getView(R.id.img_coin_type);
        // The types money and coin each pick their own icon. Any other value, null included, falls
        // through to the third icon, which is also what shows before setType is called.
        if(TextUtils.equals(type,"money")){
            img_coin_type.setImageResource(R.mipmap.ic_yule_coin);
        }
        else  if(TextUtils.equals(type,"coin")){
            img_coin_type.setImageResource(R.mipmap.ic_diamond_coin);
        }
        else {
            img_coin_type.setImageResource(R.mipmap.icon_star_diamond_coin);
        }
    }


    private String type;


    /**
     * Stores the type and rebinds all rows so the new icon appears at once.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }


}
