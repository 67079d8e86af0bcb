/*
 * Binds one page of the gift grid. Each cell shows a gift's image, name, price and coin icon, and
 * the cell at index is drawn selected. Empty placeholder gifts are drawn as blank cells, while
 * isLive and rewardType choose the coin icon and the name color.
 */
package com.garmerio.android.adapter.dynamic;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_Gift;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_RewardViewPagerItem extends BaseQuickAdapter<Entity_Gift, BaseViewHolder> {


    public Adapter_RewardViewPagerItem(List<Entity_Gift> data) {
        super(R.layout.adapter_viewpageritem, data);

    }

    /**
     * Holds the selected cell position, where -1 selects none. setIndex rebinds the page, while
     * setLive and setRewardType take effect only on the next bind.
     */
    private int index = -1;
    private boolean isLive;
    private int rewardType = 1;

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }


    @Override
    protected void convert(BaseViewHolder helper, Entity_Gift item) {
        RTextView textView = helper.getView(R.id.tv_CoinNum);
        ImageView item_image = helper.getView(R.id.item_image);
        ImageView img_coin_type = helper.getView(R.id.img_coin_type);
        TextView item_text = helper.getView(R.id.item_text);
        // A placeholder cell must clear every view, because a recycled holder still shows the
        // previous gift. INVISIBLE rather than GONE keeps the price view's space in the layout.
        if (item.isEmpty()) {
            item_text.setText("");
            item_image.setImageDrawable(null);
            textView.setVisibility(View.INVISIBLE);
            img_coin_type.setImageDrawable(null);
            helper.getView(R.id.ll_Select).setSelected(false);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_Select).setSelected(index == helper.getAdapterPosition());
        helper.setText(R.id.item_text, item.getName()).setText(R.id.tv_CoinNum, item.getMoney());

        GlideUtil.setImgByUrl((ImageView) helper.getView(R.id.item_image), item.getIngUrl());

        // Live with rewardType 2 gives the star diamond icon, live with any other type gives the
        // diamond icon, and not live gives the yule coin icon. The name is white when live and
        // black otherwise.
        if (isLive) {
            if (rewardType == 2) {
                img_coin_type.setImageResource(R.mipmap.icon_star_diamond_coin);
            } else {
                img_coin_type.setImageResource(R.mipmap.ic_diamond_coin);
            }
            helper.setTextColor(R.id.item_text, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.item_text, Color.parseColor("#000000"));
            img_coin_type.setImageResource(R.mipmap.ic_yule_coin);
        }


    }


    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }


    protected OnGridItemClickListener onGridItemClickListener;

    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Callback that carries the page adapter and the index of its page in the outer pager.
     */
    public interface OnGridItemClickListener {
        void onGridItemClick(Adapter_RewardViewPagerItem adapter, int parentIndex);
    }

}
