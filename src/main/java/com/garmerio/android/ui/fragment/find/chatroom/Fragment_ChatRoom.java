/*
 * A two-column grid fragment for chat rooms. getInstance puts an int type into the arguments, and
 * initData reads it back, sets a two-span GridLayoutManager and fills Adapter_ChatRoomList with
 * four blank Entity_MoreFindType items. The grid therefore shows four cells whatever the type.
 */
package com.garmerio.android.ui.fragment.find.chatroom;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_ChatRoomList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.entity.find.Entity_MoreFindType;

import java.util.ArrayList;
import java.util.List;

public class Fragment_ChatRoom extends BaseFragment implements OnItemClickListener {
    /**
     * Values that getInstance accepts as type; a missing argument reads back as 0, the Room_Hot
     * value.
     */
    public final static int Room_Hot = 0;
    public final static int Room_FM = 1;
    public final static int Room_QingGan = 2;
    public final static int Room_Collect = 3;
    /**
     * Set in initData from the "type" argument, with 0 when the key is absent.
     */
    protected int type;
    /**
     * Assigned by Fragment_ChatRoom_ViewBinding from the view with id rv_ChatRoom.
     */
    @BindView(R.id.rv_ChatRoom)
    RecyclerView rv_ChatRoom;

    Adapter_ChatRoomList adapterChatRoomList;

    /**
     * The type is kept in the argument bundle so it is there when initData reads it.
     */
    public static Fragment_ChatRoom getInstance(int type) {
        Fragment_ChatRoom fragment_chatroom = new Fragment_ChatRoom();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment_chatroom.setArguments(bundle);
        return fragment_chatroom;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chatroom_list;
    }


    @Override
    public void initData() {
        type = getArguments().getInt("type", 0);

        // Two spans per row, so the four items below form a 2 by 2 grid.
        rv_ChatRoom.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Four default-constructed items, one per grid cell.
        List<Entity_MoreFindType> list = new ArrayList<>();
        list.add(new Entity_MoreFindType());
        list.add(new Entity_MoreFindType());
        list.add(new Entity_MoreFindType());
        list.add(new Entity_MoreFindType());
        adapterChatRoomList = new Adapter_ChatRoomList(list, getContext());
        rv_ChatRoom.setAdapter(adapterChatRoomList);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
