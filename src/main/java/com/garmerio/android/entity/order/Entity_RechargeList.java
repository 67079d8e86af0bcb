package com.garmerio.android.entity.order;

import com.garmerio.android.entity.other.Entity_PageInfo;

import java.util.List;

/**
 * One page of recharge options, with paging data from Entity_PageInfo.
 */
public class Entity_RechargeList extends Entity_PageInfo {
    private List<Entity_Recharge_Option> records;

    /**
     * Null until set, so check before iterating.
     */
    public List<Entity_Recharge_Option> getRecords() {
        return records;
    }

    public void setRecords(List<Entity_Recharge_Option> records) {
        this.records = records;
    }

}
