/*
 * Holds one page of orders as a records list of Entity_Order on top of Entity_PageInfo. The list
 * is kept by reference, without copying.
 */
package com.garmerio.android.entity.mine.order;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

public class Entity_OrderList extends Entity_PageInfo {

    private List<Entity_Order> records;

    public List<Entity_Order> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Order> records) {
        this.records = records;
    }
}
