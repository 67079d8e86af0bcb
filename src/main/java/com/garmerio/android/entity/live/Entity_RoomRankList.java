/*
 * Holds one page of ranking entries as a records list of Entity_Rank_User on top of
 * Entity_PageInfo. The setter stores the caller's list itself, without copying it.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * 榜单数据
 */
public class Entity_RoomRankList extends Entity_PageInfo {

    private List<Entity_Rank_User> records ;

    public List<Entity_Rank_User> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Rank_User> records) {
        this.records = records;
    }
}
