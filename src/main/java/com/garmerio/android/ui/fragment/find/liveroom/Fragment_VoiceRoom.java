/*
 * A paged two-column grid of voice rooms, built like Fragment_LiveRoom but with
 * Adapter_VoiceRoomList and requests that also set room type 1. A tap opens LiveVoiceRoomActivity.
 * When the room's userId equals the uid from UserInstance, PermissionChecker must pass first; if
 * it does not, the tapped position is parked in a field until onRequestPermissionsResult sees
 * request code 124 with results that verifyPermissions accepts.
 */
package com.garmerio.android.ui.fragment.find.liveroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garmerio.android.R;
import com.garmerio.android.adapter.find.Adapter_VoiceRoomList;
import com.garmerio.android.base.BaseFragment;
import com.garmerio.android.common.util.Go2Utils;
import com.garmerio.android.entity.live.Entity_Room;
import com.garmerio.android.entity.live.Entity_RoomList;
import com.garmerio.android.ui.universe.live.LiveVoiceRoomActivity;
import com.garmerio.android.ui.universe.live.util.PermissionChecker;
import com.garmerio.android.utils.UserInstance;
import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.live.Request_LiveRoomList;
import com.garmerio.android.utils.net.response.OnNetResponseListener;
import com.garmerio.android.utils.pageutil.OnPageUtilListener;
import com.garmerio.android.utils.pageutil.PageUtil;
import com.garmerio.android.view.refreshView.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Fragment_VoiceRoom extends BaseFragment implements OnItemClickListener, OnPageUtilListener {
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
    Adapter_VoiceRoomList adapterLiveRoom;
    @BindView(R.id.ll_loading)
    FrameLayout ll_loading;

    /**
     * Built in initData over the adapter, RecyclerView and refresh layout; it calls back into
     * onPageLoadData for later pages.
     */
    private PageUtil pageUtil;
    private List<Entity_Room> roomList = new ArrayList<>();
    /**
     * Created in initData from the host activity; onItemClick and onRequestPermissionsResult both
     * use it.
     */
    private PermissionChecker permissionChecker;
    /**
     * Tapped position waiting for a permission grant; -1 means none. It is not reset after use, so
     * a later code-124 grant opens the last room parked here.
     */
    private int position = -1;


    public static Fragment_VoiceRoom getInstance(String type) {
        Fragment_VoiceRoom fragmentChatRoom = new Fragment_VoiceRoom();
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
        type = getArguments().getString("type", "");
        rv_ChatRoom.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapterLiveRoom = new Adapter_VoiceRoomList(roomList, getContext());
        rv_ChatRoom.setAdapter(adapterLiveRoom);
        adapterLiveRoom.setOnItemClickListener(this);

        pageUtil = new PageUtil(getContext(), adapterLiveRoom, rv_ChatRoom, smartRefreshLayout);
        pageUtil.setOnPageUtilListener(this);
        fetchLiveRoom(1);
        permissionChecker = new PermissionChecker(getActivity());

    }

    private void fetchLiveRoom(int page) {
        Request_LiveRoomList request_liveRoomList = new Request_LiveRoomList(page);
        request_liveRoomList.setType(type);
        // Room type 1 goes with every page, alongside type.
        request_liveRoomList.setRoomType(1);
        OkGoUtil.getInstance().sendRequest(Entity_RoomList.class, request_liveRoomList, new OnNetResponseListener<Entity_RoomList>() {
            @Override
            public void onResponseSucess(boolean isSucess, int code, String msg, Entity_RoomList data) {
                // A null body is passed on as null; here setData runs before the overlay is
                // hidden.
                pageUtil.setData(data != null ? data.getRecords() : null, page == 1);
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponseFail(int code, String msg) {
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
        // TextUtils.equals counts two nulls as equal, so a room with no userId matches when the
        // uid is also null.
        if (TextUtils.equals(adapterLiveRoom.getItem(position).getUserId(), UserInstance.getInstance().getUid())) {//如果是自己
            // If the check passes the room opens at once; otherwise the position waits for
            // onRequestPermissionsResult.
            if (permissionChecker.checkPermission()) {
                goDetail(position);
            } else {
                this.position = position;
            }
        } else {
            // Rooms of other users open without any permission check.
            goDetail(position);
        }
    }


    /**
     * Puts the room under "room" (Fragment_LiveRoom uses "data") and its id as a string under
     * "room_Id".
     */
    private void goDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("room", adapterLiveRoom.getItem(position));
        bundle.putString("room_Id", adapterLiveRoom.getItem(position).getId() + "");
        Go2Utils.go(getContext(), LiveVoiceRoomActivity.class, bundle);
    }

    @Override
    public void onPageLoadData(PageUtil pageUtil, boolean isPullDownRefresh, int currentPage) {
        // isPullDownRefresh is ignored; fetchLiveRoom's page == 1 test alone marks a first page.
        fetchLiveRoom(currentPage);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 124 is handled, and verifyPermissions decides from grantResults whether the
        // parked room opens.
        if (requestCode == 124) {
            boolean reqResult = permissionChecker.verifyPermissions(grantResults);
            if (reqResult) {
                // -1 means no owner tap is waiting, so a grant alone opens nothing.
                if (position >= 0) {
                    goDetail(position);
                }
            }
        }
    }
}
