/*
 * Lists a user's skills as swipeable rows showing name, level, order count, price with unit, score
 * and an image. Two flags steer every row: isEdit enables the swipe menu and hides the order info,
 * and showEdit turns the order button into an edit label. The setters do not refresh the list, so
 * a change shows only after the host rebinds rows. The order button and the swipe delete item are
 * reported as child clicks.
 */
package com.garmerio.android.adapter.dynamic.user_info;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.d.lib.slidelayout.SlideLayout;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_Skill;
import com.garmerio.android.utils.glide.GlideUtil;

import java.util.List;

public class Adapter_UserInfo_Skill extends BaseQuickAdapter<Entity_Skill, BaseViewHolder> {
    protected Context context;
    private boolean isEdit = false;
    private boolean showEdit = false;

    public Adapter_UserInfo_Skill(List<Entity_Skill> data, Context context) {
        super(R.layout.adapter_userinfo_skill, data);
        this.context = context;
        addChildClickViewIds(R.id.tv_ToOrder, R.id.tv_delete_item);
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Skill item) {
        int position = helper.getAdapterPosition();

        // The bottom line stays visible only on the last row; with three items, that is position
        // 2.
        helper.setGone(R.id.bottomLine, position != (getItemCount() - 1))
                .setText(R.id.tv_SkillName, item.getIndustryLeafName())
                .setText(R.id.tv_Degree, "等级：" + item.getLevelDesc())
                .setText(R.id.tv_OrderNum, "接单量：" + item.getOrderNum())
                .setText(R.id.tv_Price, item.getPrice() + item.getUnit())
                .setText(R.id.tv_CommentNum, "评分：" + item.getCommentNum());

        helper.setGone(R.id.ll_order_info, isEdit);

        SlideLayout slideLayout = helper.findView(R.id.swipeMenu);
        // Swiping is possible only in edit mode.
        slideLayout.setEnable(isEdit);
        // Closing on every bind keeps a recycled row from appearing already slid open.
        slideLayout.close();

        if (showEdit) {
            helper.setText(R.id.tv_ToOrder, "编辑");
        } else {
            // Without showEdit, the order button is hidden while editing and visible otherwise.
            helper.setGone(R.id.tv_ToOrder, isEdit);
        }
        GlideUtil.setImgByUrl((ImageView)helper.getView(R.id.iiv_VUserHead),item.getImgUrl());
    }
}
