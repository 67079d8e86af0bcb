/*
 * Binds followed users into horizontal cards with name, skill label, fan and post counts and an
 * avatar. It also registers the clear and follow buttons as child-click targets.
 */
package com.garmerio.android.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;

import java.util.List;

public class Adapter_AttentionHorizontal extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {


    public Adapter_AttentionHorizontal(List<Entity_UserCenter> entity_dynamicDetail_list) {
        super(R.layout.adapter_attentionhorizontal, entity_dynamicDetail_list);

        // Registering these ids makes the base adapter send taps on them to the child-click
        // listener its owner sets.
        addChildClickViewIds(R.id.tv_ClearUser, R.id.tv_AttentionUser);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Entity_UserCenter item) {

        final int position = helper.getAdapterPosition();

        AvatarWidget avatarWidget = helper.getView(R.id.aw_UserAvatarWidget);

        // Each count is prefixed with the Chinese label for fans or posts, so a fansCount of 12
        // shows as "粉丝12".
        helper.setText(R.id.tv_UserName, item.getNickName())
                .setText(R.id.tv_UserInfo, item.getSkillLabelDesc())
                .setText(R.id.tv_FansNum, "粉丝" + item.getFansCount())
                .setText(R.id.tv_DynamicNum, "动态" + item.getCommunityCount());
        {
            // The avatar widget takes the whole user entity and renders from it.
            avatarWidget.setUser(item);
        }
    }

}
