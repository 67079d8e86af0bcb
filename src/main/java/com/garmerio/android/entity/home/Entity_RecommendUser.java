/*
 * Same shape as Entity_Attention: Entity_PageInfo plus a records list of Entity_UserCenter, stored
 * and returned by reference without copying or null checks.
 */
package com.garmerio.android.entity.home;

import com.garmerio.android.common.entity.Entity_UserCenter;
import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_RecommendUser extends Entity_PageInfo {
    private List<Entity_UserCenter> records;

    public List<Entity_UserCenter> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_UserCenter> records) {
        this.records = records;
    }
}
