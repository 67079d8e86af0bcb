// The fan-club battle ranking of a room, with the current room's own place.
package com.garmerio.android.entity.live;

import java.util.List;

/**
 * 团战榜: list of rows, and this room's rank, headPortrait, nickName, monthIntegral and diffIntegral (points to the next place).
 */
public class Entity_FansGroupRank {

    private List<Entity_Rank_User> list;
    private int rank;
    private String headPortrait;
    private String nickName;
    private String monthIntegral;
    private String diffIntegral;

    public List<Entity_Rank_User> getList() {
        return list;
    }

    public int getRank() {
        return rank;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMonthIntegral() {
        return monthIntegral;
    }

    public String getDiffIntegral() {
        return diffIntegral;
    }

}
