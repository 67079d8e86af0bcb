/*
 * Binds wallet transaction records with a caller-supplied layout: type label, source name, date
 * and signed amount. The final label and sign depend only on isLogType. The money view's selected
 * state is set to differ between the two cases.
 */
package com.garmerio.android.adapter.mine;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.mine.order.Entity_Transaction_Record;

import java.util.List;

public class MyWaltAdapter extends BaseQuickAdapter<Entity_Transaction_Record, BaseViewHolder> {
    public MyWaltAdapter(int layoutResId, List<Entity_Transaction_Record> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Transaction_Record item) {
        // The label set here from sourceType ("rewardGiftIncome" gives 收入, anything else 支出) is
        // replaced below in both branches.
        helper.setText(R.id.tv_transaction_type, TextUtils.equals(item.getSourceType(), "rewardGiftIncome")? "收入" :"支出")
                .setText(R.id.tv_transaction_title,item.getSourceName())
                .setText(R.id.tv_transaction_date,item.getCreate_time());
        TextView tvMoney= (TextView) helper.getView(R.id.tv_transaction_money);
        // If logType is true, the row reads 收入 and the money view is not selected, so 12.5 shows
        // as "+12.5". If false, it reads 支出, the view is selected, and 12.5 shows as "-12.5".
        if (item.isLogType()){
            tvMoney.setSelected(false);
            helper.setText(R.id.tv_transaction_type,"收入");
            tvMoney.setText("+"+item.getMoney());

        }else{
            tvMoney.setSelected(true);
            helper.setText(R.id.tv_transaction_type,"支出");
            tvMoney.setText("-"+item.getMoney());
        }
    }
}
