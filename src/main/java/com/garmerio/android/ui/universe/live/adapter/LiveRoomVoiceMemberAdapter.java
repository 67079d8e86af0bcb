/*
 * Fills an eight-seat grid from a user list, numbering seats 1 to 8 and showing a default mic icon
 * with a placeholder label for each empty seat. Ids reported through setSpeakUserId are collected
 * in a set, and a main-thread handler is re-armed on each report so that one message is pending at
 * a time, due two seconds after the latest report.
 */
package com.garmerio.android.ui.universe.live.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmerio.android.R;
import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.common.widget.AvatarWidget;

import java.util.HashSet;
import java.util.List;

public class LiveRoomVoiceMemberAdapter extends BaseQuickAdapter<Entity_UserCenter,BaseViewHolder> {

    /**
     * Reported speaker ids; the HashSet keeps each id once however often it is reported.
     */
    private HashSet<String> speakIds = new HashSet<>();
    private Handler handle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String id = (String)msg.obj;
        }
    };

    public LiveRoomVoiceMemberAdapter( int layoutResId, @Nullable List<Entity_UserCenter> data) {
        super(layoutResId, data);
    }

    public void setSpeakUserId(String id) {
        speakIds.add(id);
        // The message is obtained before the removal, and an obtained message is not yet queued,
        // so removeMessages(0x11) drops only earlier pending ones; with reports at 0 s and 1.5 s,
        // only the second is delivered, at 3.5 s.
        Message msg = handle.obtainMessage(0x11, id);
        handle.removeMessages(0x11);
        handle.sendMessageDelayed(msg,2000L);
    }

    @Override
    protected void convert(BaseViewHolder helper, Entity_UserCenter item) {

        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_position,""+(position + 1));
        AvatarWidget view = helper.getView(R.id.img_avatar);
        // A null item marks an empty seat; the last seat (position 7 of 8) reads "老板位", and every
        // other empty seat reads "嘉宾位".
        if(item == null) {
            view.setImageResource(R.mipmap.icon_chatroom_mic_defalut);
            if(position == getItemCount()-1) {
                helper.setText(R.id.tv_name,"老板位");
            }else {
                helper.setText(R.id.tv_name,"嘉宾位");
            }
        }else {
            view.setAvatar(item.getHeadPortrait());
            helper.setText(R.id.tv_name,item.getNickName());
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at 8 whatever the data size; the empty-seat labels in convert rely on this, since
        // getItemCount()-1 is 7.
        return 8;
    }
}
