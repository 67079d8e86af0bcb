/*
 * Outer adapter of a paged gift picker, where each item is one page, a list of Entity_Gift, laid
 * out with adapter_gridview. It also acts as the item-click listener for the page grids: it casts
 * the clicked adapter to Adapter_RewardViewPagerItem, records the tapped position and reports the
 * gift through OnRewardSelectListener. Selection is held as a page index and an in-page index,
 * both -1 when nothing is chosen.
 */
package com.garmerio.android.adapter.dynamic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_Gift;

import java.util.List;

/**
 * 送礼适配器
 */
public class Adapter_RewardViewPager extends BaseQuickAdapter<List<Entity_Gift>, BaseViewHolder> implements OnItemClickListener, Adapter_RewardViewPagerItem.OnGridItemClickListener {


    protected int selectParentIndex = -1;
    protected int selectInIndex = -1;
    protected Context context;
    protected int allCount;
    /**
     * Sets the columns per page grid, default 4; setPanCount changes it and rebinds all pages.
     */
    private int spanCount = 4;
    private boolean isLive;
    private int rewardType = 1;

    public Adapter_RewardViewPager(List<List<Entity_Gift>> data, Context context, int allCount) {
        super(R.layout.adapter_gridview, data);
        this.context = context;
        this.allCount = allCount;
    }

    public void setPanCount(int panCount) {
        this.spanCount = panCount;
        notifyDataSetChanged();
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<Entity_Gift> item) {
        int adapterPosition = helper.getAdapterPosition();
        RecyclerView recyclerView = helper.getView(R.id.myRecyclerView);

        recyclerView.getAdapter();


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Taps on missing items and on empty placeholder gifts are ignored and leave the current
        // selection unchanged.
        if (adapter.getItem(position) == null) {
            return;
        }
        Adapter_RewardViewPagerItem adapter_viewPagerItem = ((Adapter_RewardViewPagerItem) adapter);
        if (adapter_viewPagerItem.getItem(position).isEmpty()) {
            return;
        }
        // Only the in-page position is stored here; selectParentIndex stays as it was, and all
        // pages are rebound.
        selectInIndex = position;
        notifyDataSetChanged();

        if (onRewardSelectListener != null) {
            onRewardSelectListener.onSelectReward(adapter_viewPagerItem.getItem(selectInIndex));
        }

    }

    public int getSelectParentIndex() {
        return selectParentIndex;
    }

    public void setSelectParentIndex(int selectParentIndex) {
        this.selectParentIndex = selectParentIndex;
        notifyDataSetChanged();
    }

    public int getSelectInIndex() {
        return selectInIndex;
    }

    public void setSelectInIndex(int selectInIndex) {
        this.selectInIndex = selectInIndex;
        notifyDataSetChanged();

    }


    @Override
    public void onGridItemClick(Adapter_RewardViewPagerItem adapter_viewPagerItem, int parentIndex) {
        // Rebinds all pages only when the tapped page differs from the stored page index; the
        // stored index is not updated here.
        if (selectParentIndex != parentIndex) {
            notifyDataSetChanged();
        }
    }

    public void setLive(boolean live) {
        isLive = live;
    }


    public interface OnRewardSelectListener {
        void onSelectReward(Entity_Gift entity_gift);
    }

    public OnRewardSelectListener onRewardSelectListener;

    public void setOnRewardSelectListener(OnRewardSelectListener onRewardSelectListener) {
        this.onRewardSelectListener = onRewardSelectListener;
        // Reports the first gift of the first page at once as the default choice, so the listener
        // must be non-null and page 0 must hold at least one gift, or the call throws.
        onRewardSelectListener.onSelectReward(getItem(0).get(0));
    }
}
