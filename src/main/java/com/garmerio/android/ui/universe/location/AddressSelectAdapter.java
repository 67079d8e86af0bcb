/*
 * Shows Baidu POI search results as rows of name and address, and tracks at most one selected row
 * by adapter position, with -1 meaning none. setIndex and resetIndex redraw every row so the check
 * icon follows the selection, and getPoiInfo turns the index back into the chosen item or null.
 */
package com.garmerio.android.ui.universe.location;

import android.widget.ImageView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    private int index = -1;

    public AddressSelectAdapter(List<PoiInfo> data) {
        super(R.layout.item_address_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiInfo item) {
        baseViewHolder.setText(R.id.tv_address_title, item.getName())
                      .setText(R.id.tv_address_detail, item.getAddress());
        ImageView imageView = baseViewHolder.getView(R.id.icon_check);
        // The icon's selected state is derived fresh on every bind, so recycled rows never keep a
        // stale check mark.
        imageView.setSelected(baseViewHolder.getAdapterPosition() == index);
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    public void resetIndex() {
        this.index = -1;
        notifyDataSetChanged();
    }

    public PoiInfo getPoiInfo() {
        if (index == -1) {
            return null;
        } else {
            return getItem(index);
        }
    }
}
