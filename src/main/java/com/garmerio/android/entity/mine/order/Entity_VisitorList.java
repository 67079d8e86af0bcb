package com.garmerio.android.entity.mine.order;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * One page of visitors, with paging fields inherited from Entity_PageInfo.
 */
public class Entity_VisitorList extends Entity_PageInfo {

    private List<Entity_Visitor> records;

    /**
     * Null until set. An empty page and a missing list are different cases for callers.
     */
    public List<Entity_Visitor> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Visitor> records) {
        this.records = records;
    }
}
