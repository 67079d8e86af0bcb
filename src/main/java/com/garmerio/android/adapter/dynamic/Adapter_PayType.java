/*
 * Lists payment options as rows of title and icon, with a single selected marker on the row at
 * position index.
 */
package com.garmerio.android.adapter.dynamic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.order.Entity_PayType_Option;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_PayType extends BaseQuickAdapter<Entity_PayType_Option, BaseViewHolder> {


    public Adapter_PayType(List<Entity_PayType_Option> data) {
        super(R.layout.item_list_pay_type, data);
    }


    /**
     * Holds the selected row position; it starts at 0, so the first option shows as chosen before
     * any selection is made.
     */
    private int index = 0;


    @Override

    protected void convert(BaseViewHolder helper, Entity_PayType_Option item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(io.rong.imkit.R.id.tv_title, item.getPayName());


        ImageView img_icon = helper.getView(R.id.icon);
        GlideUtil.setImgByUrlFitCenter(img_icon, item.getImgUrl());
        ImageView img_choose = helper.getView(R.id.img_choose);

        // setIndex rebinds all rows, so the row at index shows the selected image and the others
        // show the unselected one; an index outside the list leaves none selected.
        if (adapterPosition == index) {
            img_choose.setImageResource(R.mipmap.ic_pay_select_true);
        } else {
            img_choose.setImageResource(R.mipmap.ic_pay_select_false);
        }

    }


    private String type;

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
