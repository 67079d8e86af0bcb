/*
 * Groups several pieces of room data in one object: the room itself as an Entity_Room, two single
 * Entity_UserCenter entries (livUser and userInfoAccount), lists of mic users and other users, a
 * head count, a follow flag, an administrator flag and a running total. It has no logic; each
 * field has exactly one getter and one setter.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.common.entity.Entity_UserCenter;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field here. When the Entity_UserCenter fields or list entries
 * are non-null, Entity_UserCenter must also be serializable, or writing throws
 * NotSerializableException.
 */
public class Entity_Room_Info implements Serializable {

    /**
     * The running total is kept as a String, so any sum or comparison needs parsing and a null
     * check first.
     */
    private String totalMoney;  //累计成交额

    private Entity_UserCenter userInfoAccount;

    private int peopleNum;
    /**
     * isAttent is a String, not a boolean, and is read with getIsAttent().
     */
    private String isAttent;

    private Entity_UserCenter livUser;
    private List<Entity_UserCenter> micUserList;

    private boolean administrator;


    private List<Entity_UserCenter> userList;
    private Entity_Room liveRoom;

    public List<Entity_UserCenter> getUserList() {
        return userList;
    }

    public void setUserList(List<Entity_UserCenter> userList) {
        this.userList = userList;
    }

    public Entity_Room getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(Entity_Room liveRoom) {
        this.liveRoom = liveRoom;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Entity_UserCenter getUserInfoAccount() {
        return userInfoAccount;
    }

    public void setUserInfoAccount(Entity_UserCenter userInfoAccount) {
        this.userInfoAccount = userInfoAccount;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(String isAttent) {
        this.isAttent = isAttent;
    }

    public Entity_UserCenter getLivUser() {
        return livUser;
    }

    public void setLivUser(Entity_UserCenter livUser) {
        this.livUser = livUser;
    }

    public List<Entity_UserCenter> getMicUserList() {
        return micUserList;
    }

    public void setMicUserList(List<Entity_UserCenter> micUserList) {
        this.micUserList = micUserList;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }
}
