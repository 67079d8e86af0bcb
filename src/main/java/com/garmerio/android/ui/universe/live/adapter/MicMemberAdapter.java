/*
 * Shows users as avatars that can be checked one by one or all together, and returns the checked
 * ones. Each item's own checked flag is drawn unless the adapter-wide select-all flag overrides
 * it; selectAll toggles that flag and also copies it into every item. Positions 0 and 1 may carry
 * a role label ("房主" or "主持人") depending on the anchor and zcr flags. members() reads only the
 * items' own flags.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.like.view.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MicMemberAdapter extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    /**
     * When true, convert draws every row as selected without reading the item's own flag.
     */
    private boolean isSelectAll = false;
    private boolean hasZcr = false;
    private boolean hasAnchor = false;

    public MicMemberAdapter(int layoutResId, @Nullable List<Entity_UserCenter> data) {
        super(layoutResId, data);
    }

    /**
     * Unlike setHasZcr, this does not refresh, so a label change shows only after the next bind.
     */
    public void setHasAnchor(boolean hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public void setHasZcr(boolean hasZcr) {
        this.hasZcr = hasZcr;
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        // Sets only the adapter flag: item flags are left untouched and nothing is redrawn, so
        // members() can disagree with what is later drawn.
        isSelectAll = selectAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {


        int adapterPosition = helper.getAdapterPosition();
        RImageView imageView = helper.getView(R.id.image);
        RTextView tvLabel = helper.getView(com.garmerio.android.R.id.tv_label);
        GlideUtil.setImgByUrl(imageView, item.getHeadPortrait());
        if (isSelectAll) {
            imageView.setBorderColor(Color.parseColor("#E35EF9"));
            tvLabel.setSelected(true);
        } else {
            if (item.isChecked()) {
                imageView.setBorderColor(Color.parseColor("#E35EF9"));
            } else {
                // Fully transparent ARGB white, which hides the border of an unchecked avatar.
                imageView.setBorderColor(Color.parseColor("#00ffffff"));
            }
            tvLabel.setSelected(item.isChecked());
        }
        // Label rules, by example: with both flags set, position 0 reads "房主" and position 1 reads
        // "主持人"; with only hasAnchor, position 0 reads "房主"; with only hasZcr, position 0 reads
        // "主持人"; every other row hides its label.
        if (adapterPosition == 0 && hasAnchor && hasZcr) {
            //显示房主
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("房主");
        } else if (adapterPosition == 1 && hasAnchor && hasZcr) {
            //显示主持人
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("主持人");
        } else if (adapterPosition == 0 && hasAnchor) {
            //显示房主
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("房主");
        } else if (adapterPosition == 0 && hasZcr) {
            //显示主持人
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("主持人");
        } else {
            tvLabel.setText("");
            tvLabel.setVisibility(View.GONE);
        }
    }


    public void selectAll() {
        // Toggling and then writing the new value into every item keeps the drawn state and
        // members() in step; calling it twice clears all checks.
        isSelectAll = !isSelectAll;
        List<Entity_UserCenter> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(isSelectAll);
        }
        notifyDataSetChanged();
    }


    public List<Entity_UserCenter> members() {
        // Builds a new list in data order; it is empty when no item is checked.
        List<Entity_UserCenter> selectMembers = new ArrayList<>();
        List<Entity_UserCenter> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                selectMembers.add(data.get(i));
            }
        }
        return selectMembers;
    }
}
