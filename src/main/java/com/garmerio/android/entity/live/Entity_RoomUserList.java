/*
 * Holds one page of users as a records list of Entity_UserCenter on top of Entity_PageInfo. The
 * setter keeps the caller's own list, so later changes to that list show through getRecords().
 */
package com.garmerio.android.entity.live;

import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_RoomUserList extends Entity_PageInfo {

    private List<Entity_UserCenter> records ;

    public List<Entity_UserCenter> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_UserCenter> records) {
        this.records = records;
    }
}
