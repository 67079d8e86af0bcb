/*
 * Request that rewards a bag gift from a room to a group of users. The constructor sets the room,
 * the gift id and the recipient ids. rewardSerid and num are set afterwards through setters or the
 * public fields, and getRequestUrl resolves the fixed endpoint.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 房间id	roomId	String	Y	赠送方房间
 *奖励赠送id	rewardSerid	String	Y	赠送方ser_id
 *礼物包id	giftId	String	Y
 *用户ids	userIds	String	Y	接收赠送的用户群
 */
public class Request_rewardGiftRewardBagVoiceRoom extends IRequestEntity {
    @RequestParam
    public String roomId;

    public Request_rewardGiftRewardBagVoiceRoom(String roomId, String giftId, String userIds){
        this.roomId = roomId;
        this.giftId = giftId;
        this.userIds = userIds;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/rewardTopeopleByBag");
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRewardSerid() {
        return rewardSerid;
    }

    public void setRewardSerid(String rewardSerid) {
        this.rewardSerid = rewardSerid;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    @RequestParam
    public String rewardSerid;
    @RequestParam
    public String giftId;
    /**
     * All recipients travel in this one string, so the caller joins the group of user ids into it
     * before passing it to the constructor or setUserIds.
     */
    @RequestParam
    public String userIds;  //接收赠送的用户id

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * As a primitive int this is 0 unless setNum is called after construction.
     */
    @RequestParam
    public int num;  //打赏数量
}
