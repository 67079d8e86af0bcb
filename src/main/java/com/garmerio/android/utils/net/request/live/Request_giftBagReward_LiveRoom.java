/*
 * Request that rewards a gift in a room. The constructor sets the room, the target user and the
 * value held in the field id. type defaults to "0", while giftType, num and rewardSerid are set
 * afterwards through setters or the public fields. getRequestUrl resolves the fixed reward path,
 * and toString joins the main parameters into one readable string.
 */
package com.garmerio.android.utils.net.request.live;

import com.garmerio.android.utils.net.request.base.INetUtil;
import com.garmerio.android.utils.net.request.base.IRequestEntity;
import com.garmerio.android.utils.net.request.base.RequestParam;

/**
 * 全房间送礼类型	type	string	非必填	0-全房间 1-点名特定人 2-点名全员
 */
public class Request_giftBagReward_LiveRoom extends IRequestEntity {
    /**
     * This defaults to the whole-room case from the class note, so callers must call setType for
     * the named-user cases.
     */
    @RequestParam
    public String type = "0";
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @RequestParam
    public String roomId;

    public String getRewardSerid() {
        return rewardSerid;
    }

    public void setRewardSerid(String rewardSerid) {
        this.rewardSerid = rewardSerid;
    }

    @RequestParam
    public String rewardSerid;

    @RequestParam
    public String id;
    @RequestParam
    public String userId;

    public Request_giftBagReward_LiveRoom(String roomId, String userid, String id){
        this.roomId = roomId;
        this.userId = userid;
        this.id = id;
    }
    public @RequestParam String giftType;


    /**
     * As a primitive int this stays 0 unless setNum is called.
     */
    @RequestParam
    public int num; // '要赠送的礼物数量'

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String getRequestUrl() {
        return INetUtil.getRequestUrl("prize/reward/");
    }

    /**
     * The id field is printed under the label giftId, and type is left out.
     */
    @Override
    public String toString() {
        return "Request_rewardGiftReward_LiveRoom{" +
                "roomId='" + roomId + '\'' +
                ", rewardSerid='" + rewardSerid + '\'' +
                ", giftId='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", giftType='" + giftType + '\'' +
                ", num=" + num +
                '}';
    }
}
