/*
 * Describes a gift-reward request in a live room that names a single recipient userId rather than
 * a list. The constructor takes the room, the recipient and the gift, and the serial ID, gift
 * type, count and type are filled in later through setters. toString prints every annotated field
 * except type.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

public class Request_rewardGiftReward_LiveRoom extends IRequestEntity {
    @RequestParam
    public String roomId; //礼物打赏的房间ID,直播间在后台开启直播产生的房间ID
    @RequestParam
    public String rewardSerid; //打赏流水ID
    @RequestParam
    public String giftId; //礼物ID
    @RequestParam
    public String userId; //送给哪个用户的ID
    @RequestParam
    public String giftType; //礼物类型
    @RequestParam
    public int num; //赠送礼物的数量
    /**
     * type starts as the string "0" rather than null and keeps that value unless setType replaces
     * it.
     */
    @RequestParam
    public String type = "0";


    /**
     * The argument order is room, user, gift, while the voice-room request takes the gift before
     * the users. All three are Strings, so swapping them still compiles.
     */
    public Request_rewardGiftReward_LiveRoom(String roomId, String userId, String giftId) {
        this.roomId = roomId;
        this.userId = userId;
        this.giftId = giftId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("liveRoom/reward/");
    }

    public String getRewardSerid() {
        return rewardSerid;
    }

    public void setRewardSerid(String rewardSerid) {
        this.rewardSerid = rewardSerid;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * With roomId "r1", num 2 and nothing else set, this returns
     * Request_rewardGiftReward_LiveRoom{roomId='r1', rewardSerid='null', giftId='null',
     * userId='null', giftType='null', num=2}.
     */
    @Override
    public String toString() {
        return "Request_rewardGiftReward_LiveRoom{" +
                "roomId='" + roomId + '\'' +
                ", rewardSerid='" + rewardSerid + '\'' +
                ", giftId='" + giftId + '\'' +
                ", userId='" + userId + '\'' +
                ", giftType='" + giftType + '\'' +
                ", num=" + num +
                '}';
    }
}
