/*
 * Detail payload for one red packet: id and name, a nested Entity_RedPacket for its rule, a list
 * of users and one user record, plus message, description and three boolean flags. Everything is a
 * plain field with a getter and setter; nothing is computed.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.common.entity.Entity_UserCenter;

import java.util.List;

/**
 * 红包详情
 */
public class Entity_RedPacketDetail {

    private String id;
    private String name;

    /**
     * Reuses the full Entity_RedPacket type, so its status checks and isValid are available on the
     * nested object.
     */
    private Entity_RedPacket redpacketRule;
    private List<Entity_UserCenter> userList;
    /**
     * userRecord is a single Entity_UserCenter kept separately from userList; it is not looked up
     * from the list.
     */
    private Entity_UserCenter userRecord;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public boolean isRoomFans() {
        return isRoomFans;
    }

    public void setRoomFans(boolean roomFans) {
        isRoomFans = roomFans;
    }

    private boolean isRoomFans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Entity_RedPacket getRedpacketRule() {
        return redpacketRule;
    }

    public void setRedpacketRule(Entity_RedPacket redpacketRule) {
        this.redpacketRule = redpacketRule;
    }

    public List<Entity_UserCenter> getUserList() {
        return userList;
    }

    public void setUserList(List<Entity_UserCenter> userList) {
        this.userList = userList;
    }

    public Entity_UserCenter getUserRecord() {
        return userRecord;
    }

    public void setUserRecord(Entity_UserCenter userRecord) {
        this.userRecord = userRecord;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    /**
     * isRecord and isRecordSuccess here are independent of the same-named flags on redpacketRule;
     * the class does not copy between them.
     */
    private boolean isRecord;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public boolean isRecordSuccess() {
        return isRecordSuccess;
    }

    public void setRecordSuccess(boolean recordSuccess) {
        isRecordSuccess = recordSuccess;
    }

    private boolean isRecordSuccess;

}
