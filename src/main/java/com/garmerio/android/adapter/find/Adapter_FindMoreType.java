/*
 * Shows game categories as titled sections, each holding a nested four-column grid of its leaf
 * games, and routes a tap on any grid cell back to this outer adapter. convert reuses the
 * Adapter_FindMoreTypeItem already attached to a recycled row and swaps in new data instead of
 * building another one, then registers this class as its click listener. onItemClick hands the
 * tapped Entity_GameInfo to an optional OnGameSelectListener, or, when none is set, opens
 * Activity_TypeDetail with that game's id and alias.
 */
package com.garmerio.android.adapter.find;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.find.Entity_GameInfo;
import com.garmerio.android.entity.find.Enttiiy_GameType;
import com.garmerio.android.ui.activity.find.Activity_TypeDetail;
import com.garmerio.android.view.MyRecyclerView;

import java.util.List;

public class Adapter_FindMoreType extends BaseQuickAdapter<Enttiiy_GameType, BaseViewHolder> implements OnItemClickListener {
    protected Context context;
    /**
     * Null until setOnGameSelectListener is called; while it is null, taps fall back to opening
     * the detail screen.
     */
    private OnGameSelectListener onGameSelectListener;

    public Adapter_FindMoreType(List<Enttiiy_GameType> data, Context context) {
        super(R.layout.adapter_findmoretype, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Enttiiy_GameType item) {
        int adapterPosition = helper.getAdapterPosition();//当前item的position
        helper.setText(R.id.tv_SortRootTitle, item.getAlias());

        MyRecyclerView rv_FindInMoreType = helper.getView(R.id.mrv_MoreTypeItem);
        // A GridLayoutManager with 4 spans is set on every bind, so the nested grid always lays
        // out four cells per row, whichever section the recycled view showed before.
        rv_FindInMoreType.setLayoutManager(new GridLayoutManager(context, 4));
        RecyclerView.Adapter adapter1 = rv_FindInMoreType.getAdapter();
        // A recycled row keeps its nested adapter, so a new one is created only on the first bind
        // of a view; later binds replace its data with this section's leaf list through
        // setNewData.
        if (adapter1 == null) {
            adapter1 = new Adapter_FindMoreTypeItem(item.getLeafList());
            rv_FindInMoreType.setAdapter(adapter1);
        } else {
            ((Adapter_FindMoreTypeItem) adapter1).setNewData(item.getLeafList());
        }
        ((Adapter_FindMoreTypeItem) adapter1).setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because convert registers this listener only on Adapter_FindMoreTypeItem
        // instances.
        Adapter_FindMoreTypeItem adapter_findMoreTypeItem = (Adapter_FindMoreTypeItem) adapter;
        Entity_GameInfo item = adapter_findMoreTypeItem.getItem(position);
        if (onGameSelectListener != null) {
            onGameSelectListener.onGameSelect(adapter_findMoreTypeItem, item);
        } else {
            Activity_TypeDetail.open(context, adapter_findMoreTypeItem.getItem(position).getId(), item.getAlias());
        }
    }

    public void setOnGameSelectListener(OnGameSelectListener onGameSelectListener) {
        this.onGameSelectListener = onGameSelectListener;
    }

    public interface OnGameSelectListener {
        void onGameSelect(Adapter_FindMoreTypeItem adapter, Entity_GameInfo gameinfo);
    }
}
