/*
 * A paged two-column grid of live rooms. getInstance stores a string type; initData wires
 * Adapter_LiveRoomList and a PageUtil over the RecyclerView and MySmartRefreshLayout, then fetches
 * page 1. Later pages come through onPageLoadData, which calls fetchLiveRoom with PageUtil's
 * current page, and each response goes to PageUtil.setData with a flag saying whether it was page
 * 1. Tapping a room opens LiveRoomActivity with the room, its id as a string, and fromUserCenter
 * false.
 */
package com.garmerio.android.ui.fragment.find.liveroom;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_LiveRoomList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.entity.live.Entity_Room;
import com.garmerio.android.entity.live.Entity_RoomList;
import com.garmerio.android.ui.universe.live.LiveRoomActivity;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.live.Request_LiveRoomList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Fragment_LiveRoom extends BaseFragment implements OnItemClickListener, OnPageUtilListener {
    public final static int Room_Hot = 0;
    public final static int Room_FM = 1;
    public final static int Room_QingGan = 2;
    public final static int Room_Collect = 3;
    /**
     * Sent as the request type on every page; an absent argument becomes the empty string.
     */
    protected String type;
    @BindView(R.id.rv_ChatRoom)
    RecyclerView rv_ChatRoom;
    @BindView(R.id.smartRefreshLayout)
    MySmartRefreshLayout smartRefreshLayout;
    /**
     * Backed by roomList; PageUtil is given this same adapter.
     */
    Adapter_LiveRoomList adapterLiveRoom;
    /**
     * Loading overlay, hidden by both the success and the failure callback of a fetch.
     */
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;

    private PageUtil pageUtil;
    private List<Entity_Room> roomList = new ArrayList<>();

    public static Fragment_LiveRoom getInstance(String type) {
        Fragment_LiveRoom fragmentChatRoom = new Fragment_LiveRoom();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentChatRoom.setArguments(bundle);
        return fragmentChatRoom;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_liveroom_list;
    }


    @Override
    public void initData() {
        // Read before fetchLiveRoom(1) below, so the first request already carries it.
        type = getArguments().getString("type", "");
        rv_ChatRoom.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapterLiveRoom = new Adapter_LiveRoomList(roomList, getContext());
        rv_ChatRoom.setAdapter(adapterLiveRoom);
        adapterLiveRoom.setOnItemClickListener(this);

        // Built once the adapter is attached, so PageUtil and the RecyclerView share the same
        // adapter.
        pageUtil = new PageUtil(getContext(), adapterLiveRoom, rv_ChatRoom, smartRefreshLayout);
        // Registered before the first fetch so refresh and load-more events reach onPageLoadData.
        pageUtil.setOnPageUtilListener(this);
        fetchLiveRoom(1);

    }

    /**
     * page is 1-based; page == 1 becomes setData's second argument, e.g. fetchLiveRoom(1) passes
     * true and fetchLiveRoom(3) passes false.
     */
    private void fetchLiveRoom(int page) {
        Request_LiveRoomList request_liveRoomList = new Request_LiveRoomList(page);
        request_liveRoomList.setType(type);
        OkGoUtil.getInstance().sendRequest(Entity_RoomList.class, request_liveRoomList, new OnNetResponseListener<Entity_RoomList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_RoomList data) {
                ll_loading.setVisibility(View.GONE);
                // A missing body is passed on as null rather than skipped, so PageUtil still gets
                // a call for this page.
                if(data!=null){
                    pageUtil.setData(data.getRecords(), page == 1);
                }else{
                    pageUtil.setData(null, page == 1);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                // A failure only hides the overlay; PageUtil.setData is not called, so the list
                // keeps its current items.
                ll_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The room goes under "data" as a Serializable and its id, turned into a string with +"",
        // under "room_Id"; fromUserCenter is always false from this list.
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",adapterLiveRoom.getItem(position));
        bundle.putBoolean("fromUserCenter", false);
        bundle.putString("room_Id",adapterLiveRoom.getItem(position).getId()+"");
        Go2Utils.go(getContext(), LiveRoomActivity.class, bundle);
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isPullDownRefresh, int currentPage) {
        // isPullDownRefresh is not read; the page number alone decides, through page == 1 in
        // fetchLiveRoom, how the result is handed to PageUtil.
        fetchLiveRoom(currentPage);

    }
}
