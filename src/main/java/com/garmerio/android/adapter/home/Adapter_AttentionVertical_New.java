/*
 * Binds followed-user rows showing name, industry leaf name, level, personal signature, last-login
 * text, a live badge and an avatar.
 */
package com.garmerio.android.adapter.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;

import java.util.List;

public class Adapter_AttentionVertical_New extends BaseQuickAdapter<Entity_UserCenter, BaseViewHolder> {

    protected Context context;

    public Adapter_AttentionVertical_New(List<Entity_UserCenter> entity_dynamicDetail_list, Context context) {
        super(R.layout.adapter_attentionvertical_new, entity_dynamicDetail_list);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final Entity_UserCenter item) {

        final int position = helper.getAdapterPosition();

        // The live badge ly_living is shown when getIsLiving() returns 0 and made invisible
        // otherwise. setVisible uses INVISIBLE rather than GONE, so the badge keeps its space in
        // the layout either way.
        helper.setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_user_game_name, item.getIndustryLeafName())
                .setText(R.id.tv_user_level_type, item.getLevelDesc())
                .setText(R.id.tv_user_brief,item.getPersonalSignature())
                .setVisible(R.id.ly_living,item.getIsLiving()==0)
                .setText(R.id.tv_offline,item.getLoginDate());


        // The avatar widget renders from the full entity.
        AvatarWidget avatarWidget = helper.getView(R.id.aw_UserAvatarWidget);

        {
            avatarWidget.setUser(item);
        }


    }
}
