/*
 * Holds one page of fans: Entity_PageInfo supplies the paging fields, and records keeps the page's
 * Entity_Fan items, null until set.
 */
package com.garmerio.android.entity.userinfo.fans;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_FanList extends Entity_PageInfo {

    private List<Entity_Fan> records;

    public List<Entity_Fan> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Fan> records) {
        this.records = records;
    }
}
