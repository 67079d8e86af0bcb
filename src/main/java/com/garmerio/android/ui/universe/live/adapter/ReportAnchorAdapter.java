/*
 * Shows report reasons as a single-choice list of radio buttons, with the chosen row tracked by
 * adapter position.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;

import java.util.List;

public class ReportAnchorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    int check = -1;
    public ReportAnchorAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_report_reason, item);
        RadioButton radioButton = helper.getView(R.id.rb_check);
        if(check == helper.getAdapterPosition()) {
            radioButton.setChecked(true);
        }else {
            radioButton.setChecked(false);
        }
    }


    public void setCheck(int check) {
        this.check = check;
        // A full refresh redraws the previously checked row as unchecked as well as the newly
        // checked one.
        notifyDataSetChanged();
    }
}
