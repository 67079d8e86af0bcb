// A live / voice room message (chat line, gift, entry, mic changes …) as it comes from the IM (LiveChatMessage) or
// the server.
package com.garmerio.android.entity.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmerio.android.common.entity.Entity_UserCenter;

/**
 * 直播间消息. type (text): "0" chat, "1" gift, "2" entry (peopleNum, isDecorate "0" = play the entry
 * animation), "4" notice text, "5" like, "6" gift line, "7"-"10" mic changes (roomToken, micId,
 * micSequece), "13"/"14" muted/unmuted, "15" red packet, "20" mic request count (text). The message list
 * uses the type as its view type.
 */
public class LiveRoomMessage implements MultiItemEntity {

    private String type;
    private String text;
    private String userId;
    private String userName;
    private String userImage;
    private String userLevel;
    private String jwLevel;
    private String rewardId;
    private String rewardName;
    private String rewardNum;
    private String rewardImage;
    private String rewardDynamicImage;
    private String decorateImgUrl;
    private String totalMoney;
    private String peopleNum;
    private String isDecorate;
    private String roomToken;
    private String micId;
    private int micSequece;

    /**
     * The message list's view type: the numeric type, 0 when it is not a number from 0 to 10.
     */
    @Override
    public int getItemType() {
        try {
            int itemType = Integer.parseInt(type);
            return itemType >= 0 && itemType <= 10 ? itemType : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The sender as a room member (for a mic seat: its id is the seat's micId, as in micUserList).
     */
    public Entity_UserCenter toUser() {
        Entity_UserCenter user = new Entity_UserCenter();
        user.setId(micId != null ? micId : userId);
        user.setUserId(userId);
        user.setNickName(userName);
        user.setHeadPortrait(userImage);
        return user;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getJwLevel() {
        return jwLevel;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public String getRewardDynamicImage() {
        return rewardDynamicImage;
    }

    public String getDecorateImgUrl() {
        return decorateImgUrl;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getIsDecorate() {
        return isDecorate;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getMicId() {
        return micId;
    }

    public int getMicSequece() {
        return micSequece;
    }
}
