/*
 * Pairs Entity_PageInfo with a list of Entity_Transaction_Record items. The list is null until
 * setRecords is called, and getRecords returns that same reference rather than a copy.
 */
package com.garmerio.android.entity.mine.order;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_Transaction_List extends Entity_PageInfo {

    private List<Entity_Transaction_Record> records;

    public List<Entity_Transaction_Record> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Transaction_Record> records) {
        this.records = records;
    }
}
