/*
 * Binds order review rows: the avatar is loaded from the head portrait url, followed by nickname,
 * time and review text, with the divider kept only on the last row.
 */
package com.garmerio.android.adapter.dynamic;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.entity.dynamic.Entity_CommentItem;
import com.garmerio.android.utils.glide.GlideUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class Adapter_Order_Comment extends BaseQuickAdapter<Entity_CommentItem, BaseViewHolder> {


    public Adapter_Order_Comment(List<Entity_CommentItem> data) {
        super(R.layout.adapter_order_comment, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Entity_CommentItem item) {
        helper.setGone(R.id.bottomLine, helper.getAdapterPosition() != getItemCount() - 1);
        ImageView riv_CommentUserHead = helper.getView(R.id.riv_CommentUserHead);
        GlideUtil.setImgByUrl(riv_CommentUserHead, item.getHeadPortrait());
        // TextUtils.isEmpty is true for both null and empty content, so a review without text
        // hides the info view instead of leaving a blank line.
        helper.setText(R.id.tv_CommentNickNmae, item.getNickName())
                .setText(R.id.tv_CommentTime, item.getCreate_time())
                .setText(R.id.tv_CommentInfo, item.getContent()).setGone(R.id.tv_CommentInfo, TextUtils.isEmpty(item.getContent()));

    }
}
