/*
 * Holds one page of users as a records list of Entity_UserCenter on top of Entity_PageInfo, the
 * same shape as Entity_RoomUserList.
 */
package com.garmerio.android.entity.mine;

import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_BlackUser extends Entity_PageInfo {

    private List<Entity_UserCenter> records;

    public List<Entity_UserCenter> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_UserCenter> records) {
        this.records = records;
    }
}
