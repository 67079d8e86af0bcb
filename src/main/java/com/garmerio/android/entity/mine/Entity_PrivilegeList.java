/*
 * Holds one user's level data as a Serializable object: nickname, avatar, level and level name,
 * score text, score rate, leftover score, and a list of Entity_Privilege entries. Each is behind a
 * plain getter and setter.
 */
package com.garmerio.android.entity.mine;

import com.garmerio.android.entity.live.Entity_Privilege;

import java.io.Serializable;
import java.util.List;

public class Entity_PrivilegeList implements Serializable {



    /**
     * The field notes say scoreRate is a divisor for experience and subScore is the experience
     * left after the base is removed. Both are Strings, so any arithmetic must parse them, handle
     * null or non-numeric text, and guard against a divisor of "0".
     */
    private String scoreRate;       // 经验除数
    private String scoreDesc;
    /**
     * The level is text as well, not an int, so comparing levels needs parsing.
     */
    private String level;           // 等级
    private String nickName;
    private String subScore;        // 剩余去掉基数后的经验值
    private String levelName;
    private String headPortrait;
    private List<Entity_Privilege> privilegeList;

    public String getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSubScore() {
        return subScore;
    }

    public void setSubScore(String subScore) {
        this.subScore = subScore;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public List<Entity_Privilege> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<Entity_Privilege> privilegeList) {
        this.privilegeList = privilegeList;
    }
}
