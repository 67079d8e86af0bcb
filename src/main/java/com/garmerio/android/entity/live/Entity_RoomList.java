/*
 * Holds one page of live rooms as a records list of Entity_Room, added to what Entity_PageInfo
 * supplies. The list is null until set.
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_RoomList extends Entity_PageInfo {

    private List<Entity_Room> records;

    public List<Entity_Room> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Room> records) {
        this.records = records;
    }
}
