/*
 * Shows config entries as selectable tags, keeping the selected state on each entry's own select
 * flag. setSelectIndex flips one entry and redraws the list, and getHobbyList reads the flags back
 * as a comma-joined string of remarks.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.userinfo.edit_userifo.Entity_Config;

import java.util.List;

public class Adapter_MyHobby extends BaseQuickAdapter<Entity_Config, BaseViewHolder> {
    public Adapter_MyHobby(List<Entity_Config> data) {
        super(R.layout.adapter_my_hobby, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Config item) {
        helper.getAdapterPosition();

        helper.setText(R.id.tv_Tab, item.getRemark());
        helper.getView(R.id.tv_Tab).setSelected(item.isSelect());
    }

    /**
     * Out-of-range indexes, including -1, are ignored. A valid index flips that entry, so calling
     * it twice with the same index restores the original state.
     */
    public void setSelectIndex(int index){
        if (index > -1 && index < getItemCount()){
            getItem(index).setSelect(!getItem(index).isSelect());
            notifyDataSetChanged();
        }
    }

    /**
     * Example: remarks A, B and C with A and C selected build "A,C,", and the trailing-comma loop
     * trims that to "A,C". With nothing selected the result is "".
     */
    public String getHobbyList(){
        String result = "";
        if (getItemCount() > 0){
            for (int i = 0; i < getItemCount() ; i++) {
                if (getItem(i).isSelect()){
                    result += getItem(i).getRemark() +  ",";
                }
            }
        }
        if (!TextUtils.isEmpty(result)){
            while (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }
}
