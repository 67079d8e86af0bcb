/*
 * Describes one gift-reward request for a voice room. The constructor fills the room, the gift and
 * the user ID string, and the reward serial ID and count are set afterwards through setters.
 * getRequestUrl always passes the same fixed path to INetUtil.getRequestUrl, so every instance
 * targets the same endpoint whatever its field values.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_rewardGiftRewardVoiceRoom extends IRequestEntity {
    @RequestParam
    public String roomId;
    @RequestParam
    public String rewardSerid; // 打赏流水ID
    @RequestParam
    public String giftId; // 礼物ID
    @RequestParam
    public String userIds; // 上麦用户ID,json
    /**
     * num is a primitive int, so it holds 0 until setNum is called and can never be null.
     */
    @RequestParam
    public int num;

    /**
     * Leaves rewardSerid null and num at 0. userIds arrives as one string holding all the users,
     * not as a collection.
     */
    public Request_rewardGiftRewardVoiceRoom(String roomId, String giftId, String userIds) {
        this.roomId = roomId;
        this.giftId = giftId;
        this.userIds = userIds;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/rewardChatRoomList/");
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
