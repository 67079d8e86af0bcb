/*
 * Binds interaction messages: content text, an avatar set through AvatarWidget, and a creation
 * time. The date view first shows the raw create_time string. When that string is non-empty, it is
 * replaced by a relative span from TimeUtils, parsed with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.garmerio.android.adapter.message;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.widget.AvatarWidget;
import com.garmerio.android.entity.Entity_Message.Entity_Msg;

import java.text.SimpleDateFormat;
import java.util.List;

public class Adapter_HuDongMsgList  extends BaseQuickAdapter<Entity_Msg, BaseViewHolder> {

    public Adapter_HuDongMsgList(List<Entity_Msg> data) {
        super(R.layout.adapter_hudong_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_Msg item) {
        int position=helper.getAdapterPosition();
        // The raw time is set here first, so the row still shows the stored string if the relative
        // formatting below is skipped or throws.
        helper.setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_date,item.getCreate_time());
        ((AvatarWidget)helper.getView(R.id.img_user)).setAvatar(item.getOpenHeadPortrait());

        // An empty time skips formatting. A value that does not match the pattern throws, the
        // exception is swallowed, and the raw text stays.
        if (!TextUtils.isEmpty(item.getCreate_time())){
            try {
                helper.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            }catch (Exception e){

            }
        }
    }
}
