/*
 * Holds the data for one live room with no logic of its own: host id, name and avatar, title and
 * description, cover image, a push address and several playback addresses, status numbers,
 * timestamps as text, share link, follower count, fan level, red-packet flag, token and
 * announcement. Each field is read and written only through its own getter and setter. One
 * instance is also carried inside Entity_Room_Info as liveRoom, so it is serialized along with
 * that object.
 */
package com.garmerio.android.entity.live;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field makes data serialized with the old shape fail to deserialize.
 */
public class Entity_Room implements Serializable {

    /**
     * Identifiers, names and URLs are Strings that stay null until their setter runs. Nothing here
     * validates, trims or checks their format.
     */
    private String id;
    private String userId;
    private String title;
    private String description;
    private String liveImgUrl;
    private String pushUrl;
    private String liveUrlRtmp;
    private String liveUrlHd;
    /**
     * The int fields playbackStatus, is_delete, applyStatus, attentNum and roomFansLevel default
     * to 0, so a 0 cannot be told apart from a value that was never set.
     */
    private int playbackStatus;
    /**
     * update_time and create_time sit beside a separate createTime field further down. Each has
     * its own accessors, and filling one leaves the others null.
     */
    private String update_time;
    private String create_time;
    private int is_delete;
    private String applyTime;
    private int applyStatus;
    private String liveUrlHls;
    private String userName;
    private String userHeadPortrait;


    private String shareUrl;
    private String type;

    private int attentNum;//关注直播间人数

    /**
     * For this boolean the getter is isRoomFans() while the setter is setRoomFans(boolean),
     * without the "is". The field defaults to false.
     */
    private boolean isRoomFans;
    private int roomFansLevel ;

    /**
     * Uses the same naming pattern as isRoomFans: it is read with isRedpacket() and written with
     * setRedpacket(boolean). It defaults to false.
     */
    private boolean isRedpacket; //是否有直播红包
    private String roomToken;

    private String announcement;//直播间公告
    private String createTime;//创建时间



    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public int getRoomFansLevel() {
        return roomFansLevel;
    }

    public void setRoomFansLevel(int roomFansLevel) {
        this.roomFansLevel = roomFansLevel;
    }

    public boolean isRoomFans() {
        return isRoomFans;
    }

    public void setRoomFans(boolean roomFans) {
        isRoomFans = roomFans;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLiveUrlRtmp(String liveUrlRtmp) {
        this.liveUrlRtmp = liveUrlRtmp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiveUrlHd(String liveUrlHd) {
        this.liveUrlHd = liveUrlHd;
    }

    public void setPlaybackStatus(int playbackStatus) {
        this.playbackStatus = playbackStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public void setAttentNum(int attentNum) {
        this.attentNum = attentNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setLiveUrlHls(String liveUrlHls) {
        this.liveUrlHls = liveUrlHls;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLiveUrlRtmp() {
        return liveUrlRtmp;
    }

    public String getDescription() {
        return description;
    }

    public String getLiveUrlHd() {
        return liveUrlHd;
    }

    public int getPlaybackStatus() {
        return playbackStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public int getAttentNum() {
        return attentNum;
    }

    public String getId() {
        return id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getLiveUrlHls() {
        return liveUrlHls;
    }

    /**
     * The token is stored and returned exactly as given, with no expiry or format check here.
     */
    public String getRoomToken() {
        return roomToken;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public boolean isRedpacket() {
        return isRedpacket;
    }

    public void setRedpacket(boolean redpacket) {
        isRedpacket = redpacket;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
