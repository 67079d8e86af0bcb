/*
 * Lists report reasons with at most one selected row. The selected row is tracked as an adapter
 * position in index, and each row's tv_SelectReportReason is marked selected only when its
 * position equals index.
 */
package com.garmerio.android.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.home.Entity_HomeCenter;

import java.util.List;

public class Adapter_ReportReason  extends BaseQuickAdapter<Entity_HomeCenter, BaseViewHolder> {
    /**
     * -1 matches no position, so no reason starts selected.
     */
    private int index=-1;

    public Adapter_ReportReason( List<Entity_HomeCenter> data) {
        super(R.layout.adapter_report_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_HomeCenter item) {
        int position=helper.getAdapterPosition();
        // Comparing the live adapter position against index means only the row at that exact
        // position is drawn selected.
        helper.getView(R.id.tv_SelectReportReason).setSelected(position==index);

    }

    public int getIndex() {
        return index;
    }

    /**
     * A full rebind is needed so the previously selected row clears and the new one lights up.
     * Passing -1 clears the selection.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
