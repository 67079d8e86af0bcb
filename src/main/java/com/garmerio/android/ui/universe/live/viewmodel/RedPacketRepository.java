/*
 * Wraps each red-packet and fan-group network call in one method. Each method builds the matching
 * request object, copies the caller's ids into it, and hands it with the caller's listener to the
 * shared OkGoUtil instance. The repository keeps no state between calls, so results reach the
 * caller only through that listener. The type argument T comes from the listener the caller passes
 * and is not checked here.
 */
package com.garmerio.android.ui.universe.live.viewmodel;

import com.garmerio.android.utils.net.OkGoUtil;
import com.garmerio.android.utils.net.request.live.Request_AddFansGroup;
import com.garmerio.android.utils.net.request.live.Request_FansGroupDetail;
import com.garmerio.android.utils.net.request.live.Request_GetRedPacket;
import com.garmerio.android.utils.net.request.live.Request_RedPacketDetail;
import com.garmerio.android.utils.net.request.live.Request_VieRedPacket;
import com.garmerio.android.utils.net.response.OnNetResponseListener;

public class RedPacketRepository {
    /**
     * Sends Request_GetRedPacket for the given room; the room id is the only field this method
     * sets.
     */
    public <T> void getRedPacket(String roomId, OnNetResponseListener<T> listener){
        Request_GetRedPacket request = new Request_GetRedPacket();
        request.setRoomId(roomId);
        OkGoUtil.getInstance().sendRequest(request,listener);
    }
    /**
     * The id is set as the red-packet rule id, not as a packet id.
     */
    public <T> void getRedPacketDetail(String id,OnNetResponseListener<T> listener){
        Request_RedPacketDetail request = new Request_RedPacketDetail();
        request.setRedpacketRuleId(id);
        OkGoUtil.getInstance().sendRequest(request,listener);
    }

    /**
     * Sends Request_VieRedPacket with the id set as the red-packet id, unlike the rule id used by
     * the detail calls.
     */
    public <T> void viewRedPacket(String id,OnNetResponseListener<T> listener){
        Request_VieRedPacket request = new Request_VieRedPacket();
        request.setRedpacketId(id);
        OkGoUtil.getInstance().sendRequest(request,listener);
    }

    /**
     * The id goes in through the request constructor rather than a setter.
     */
    public <T> void getFansGroupDetail(String id,OnNetResponseListener<T> listener){
        Request_FansGroupDetail request = new Request_FansGroupDetail(id);
        OkGoUtil.getInstance().sendRequest(request,listener);
    }
    /**
     * The first argument is stored as the room id and dicId as the dic id.
     */
    public <T> void addFansGroup(String id,String dicId,OnNetResponseListener<T> listener){
        Request_AddFansGroup request = new Request_AddFansGroup();
        request.setDicId(dicId);
        request.setRoomId(id);
        OkGoUtil.getInstance().sendRequest(request,listener);
    }


    public <T> void createPrimaryRedPacket(String money,String brief,String toUser,OnNetResponseListener<T> listener){
        Request_RedPacketDetail request = new Request_RedPacketDetail();
        OkGoUtil.getInstance().sendRequest(request,listener);
    }

    /**
     * Builds the same request as getRedPacketDetail, with the id as the rule id.
     */
    public <T> void getPrimaryRedPacketDetail(String id,OnNetResponseListener<T> listener){
        Request_RedPacketDetail request = new Request_RedPacketDetail();
        request.setRedpacketRuleId(id);
        OkGoUtil.getInstance().sendRequest(request,listener);
    }


}
